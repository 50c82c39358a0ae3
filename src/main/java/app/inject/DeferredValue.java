package app.inject;

import fc.Listenable;
import fc.Provider;
import fc.Waiter;
import r1.Listener;
import ua.Marker;

/**
 * A provider whose value may not be available yet. Waiters added while it is missing
 * are chained up; otherwise they get the current provider at once.
 */
public final class DeferredValue implements Provider, Listenable {
    public static final Marker NO_ACTIVATION = new Marker(2);

    /** Placeholder provider meaning that no value is available yet. */
    public static final Supplier EMPTY = new Supplier(1);

    /** Chain of waiters added while no value was available. */
    public Waiter waiters;

    /** Provides the actual value, or is {@link #EMPTY} while there is none. */
    public volatile Provider state;

    public DeferredValue(Marker activation, Provider state) {
        this.state = state;
        this.waiters = activation;
    }

    /**
     * Hands the current provider to the waiter at once, or chains the waiter if no value is
     * available yet.
     */
    public final void addWaiter(Waiter waiter) {
        Provider h = (Provider) state;
        if (h != EMPTY) {
            waiter.onAvailable(h);
            return;
        }

        synchronized (this) {
            // Re-read under the lock, since a value may have arrived after the unlocked check.
            h = (Provider) state;
            if (h == EMPTY) {
                waiters = new Listener(16, waiters, waiter);
                // Null here means the waiter was chained and must not be notified now.
                h = null;
            }
        }

        if (h != null) {
            // Called outside the lock, so the waiter's callback never runs while holding this
            // monitor.
            waiter.onAvailable(h);
        }
    }

    @Override
    public final Object get() {
        return ((Provider) state).get();
    }
}
