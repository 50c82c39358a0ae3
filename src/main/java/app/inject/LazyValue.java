package app.inject;

import fc.Provider;

/**
 * Caches the result of another {@link Provider} call and returns the same instance
 * on subsequent calls. This class is thread-safe, and the provider is guaranteed
 * to be called at most once.
 */
public final class LazyValue implements Provider {
    /**
     * Sentinel that no provider result can be identical to, so a null result is still cached and
     * the provider is not called again.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * The cached value, initially {@link #UNINITIALIZED} and later the value
     * returned from the provider.
     */
    public volatile Object value = UNINITIALIZED;

    /**
     * Reference to the {@link Provider}, initially non-null, but reset to null
     * immediately after calling {@link Provider#get}.
     */
    public volatile Provider provider;

    public LazyValue(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object result = (Object) value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored the value while
                // this one waited.
                result = value;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    value = result;
                    // Dropped once the value is stored, since later calls never reach it.
                    provider = null;
                }
            }
        }
        return result;
    }
}
