package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two maps under one key: listMap keeps a list of values per key (e.g. the callbacks of a filter)
 * and valueMap one value per key (e.g. the endpoints last sent for that filter). A key leaves
 * listMap with its last value.
 */
public final class EventHolder {
    public final ConcurrentHashMap listMap;
    public final ConcurrentHashMap valueMap;

    public EventHolder(int initialCapacity) {
        this.listMap = new ConcurrentHashMap(initialCapacity);
        this.valueMap = new ConcurrentHashMap(initialCapacity);
    }

    /** A copy of the key's list; empty when the key has none. */
    public synchronized List getList(Object key) {
        List list = (List) this.listMap.get(key);
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    public synchronized void addToList(Object key, Object value) {
        List list = (List) this.listMap.get(key);
        if (list == null) {
            list = new ArrayList();
            this.listMap.put(key, list);
        }
        list.add(value);
    }

    /** Removes the value; the key goes (from both maps) when its list is left empty. */
    public synchronized void removeFromList(Object key, Object value) {
        List list = (List) this.listMap.get(key);
        if (list != null) {
            list.remove(value);
            if (list.isEmpty()) {
                this.listMap.remove(key);
                this.valueMap.remove(key);
            }
        }
    }
}
