package androidx.activity;

import app.core.NetworkStateReceiver;
import app.glide.NetworkPreferences;

/**
 * The app's own task dispatcher (merged into this package): run() does the job chosen by kind on
 * target. Kind 18: a network receiver posts its current state once the new Wi-Fi or Ethernet
 * network has come up.
 */
public final class NetworkStateTask implements Runnable {
    public final Object target;
    public final int kind;

    public NetworkStateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                NetworkStateReceiver receiver = (NetworkStateReceiver) target;
                receiver.postStateUpdate(new NetworkPreferences(receiver.networkState));
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
