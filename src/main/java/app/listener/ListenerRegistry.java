package app.listener;

import java.util.HashSet;
import java.util.Set;

/**
 * The platform's registry of settings listeners: each listener is kept wrapped in a
 * ListenerAdapter, and tag prefixes the registry's log messages.
 */
public final class ListenerRegistry {
    public final int kind;
    public final Set<ListenerAdapter> listeners = new HashSet<>();
    public String tag = "";

    public ListenerRegistry(int kind) {
        this.kind = kind;
    }

    public final void addListener(Object listener) {
        synchronized (listeners) {
            listeners.add(new ListenerAdapter(listener));
        }
    }
}
