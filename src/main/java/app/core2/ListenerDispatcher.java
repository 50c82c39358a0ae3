/*
 * Keeps a set of listeners and, for a non-null entry, hands one job per listener to the executor
 * carrying the key and entry. Two cache stores are held alongside, and two patterns recognise
 * textual true and false values.
 */
package app.core2;

import com.google.android.gms.common.util.BiConsumer;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class ListenerDispatcher {

    static {
        Charset.forName("UTF-8");
    }
    // Case-insensitive matchers for textual boolean values.
    public static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /**
     * FALSE also matches the empty string, so a blank value reads as false.
     */
    public static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    public final Executor executor;
    public final CacheStore store;
    public final CacheStore fallbackStore;
    public final HashSet<BiConsumer<String, CacheEntry>> listeners = new HashSet<>();

    public ListenerDispatcher(ScheduledExecutorService executor, CacheStore store, CacheStore configStore) {
        this.executor = executor;
        this.store = store;
        this.fallbackStore = configStore;
    }

    public final void notifyListeners(CacheEntry entry, String key) {
        if (entry != null) {
            synchronized (listeners) {
                // Iterating under the set's lock keeps additions from racing the loop; the
                // listeners themselves run later on the executor, outside the lock.
                for (BiConsumer listener : listeners) {
                    executor.execute(new androidx.emoji2.text.o_2(listener, key, entry, 13));
                }
            }
        }
    }
}
