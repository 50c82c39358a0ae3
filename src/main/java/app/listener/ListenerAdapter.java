package app.listener;

/**
 * Wraps a listener kept by ListenerRegistry. Two adapters are equal when they wrap the same
 * listener, so a new adapter finds and removes the stored one.
 */
public final class ListenerAdapter {
    public final Object listener;

    public ListenerAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ListenerAdapter && ((ListenerAdapter) obj).listener == listener;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(listener);
    }
}
