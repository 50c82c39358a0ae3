package app.cache;

/**
 * Identity key of one kind of entry in CallbackRegistry's per-descriptor cache
 * (MediaUtils.recentCache keys the alternative-names map of a descriptor).
 */
public final class ContextKey {
    public final int kind;

    public ContextKey(int kind) {
        this.kind = kind;
    }
}
