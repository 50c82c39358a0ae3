package app.runnables;

import logging.Logger2;

/**
 * Runs one job on up to four values, picked by kind. Kind 5: asks JmDNS of the manager (first, an
 * app.jmdns.JmdnsManager) to resolve the service of type second and name third (qualified name
 * fourth); the answer comes back through JmdnsServiceListener.serviceResolved. Nothing is asked
 * once the manager has stopped.
 */
public final class FourArgRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public FourArgRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 5) {
            app.jmdns.JmdnsManager manager = (app.jmdns.JmdnsManager) this.first;
            if (!manager.started) {
                Logger2.error("JmdnsManager", "Out of Order resolve call. This should not happen", null);
                return;
            }
            Logger2.debug("JmdnsManager", "Requesting resolve of " + this.fourth, null);
            manager.discovery.jmdns.requestServiceInfo((String) this.second, (String) this.third);
        }
    }
}
