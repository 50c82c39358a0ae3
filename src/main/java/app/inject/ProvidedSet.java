package app.inject;

import fc.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provider of a set holding the results of the contributed providers. Equal results collapse into
 * one, and the backing map rejects null results.
 */
public final class ProvidedSet implements Provider {

    /**
     * Reference to the materialized set. Initially null, but is set to non-null when
     * {@link #get()} is first called.
     */
    public volatile Set materialized;

    /** The providers to make a set of, or <code>null</code> if the set has been made already. */
    public volatile Set pending;

    public ProvidedSet(Collection contributed) {
        materialized = null;
        pending = Collections.newSetFromMap(new ConcurrentHashMap());
        pending.addAll(contributed);
    }

    @Override
    public final Object get() {
        if (materialized == null) {
            synchronized (this) {
                // Rechecked under the lock so only the first caller iterates the providers.
                if (materialized == null) {
                    Set result = Collections.newSetFromMap(new ConcurrentHashMap());

                    synchronized (this) {
                        for (Object provider : pending) {
                            result.add(((Provider) provider).get());
                        }
                    }
                    materialized = result;
                    // Cleared after all providers have been called, so they can be collected.
                    pending = null;
                }
            }
        }

        // Each call returns a new read-only view of the same backing set.
        return Collections.unmodifiableSet(materialized);
    }
}
