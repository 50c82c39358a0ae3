/*
 * Sets the owner's stopped flag while holding the owner's monitor, then calls its onStopped hook
 * after releasing that lock.
 */
package app.core2;

public final class FlagSetter {
    public final CacheOwner owner;

    public FlagSetter(CacheOwner cacheOwner) {
        this.owner = cacheOwner;
    }

    public final void markStopped() {
        CacheOwner cacheOwner = this.owner;
        synchronized (cacheOwner) {
            cacheOwner.stopped = true;
        }
        this.owner.onStopped();
    }
}
