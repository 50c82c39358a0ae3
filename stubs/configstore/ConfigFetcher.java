// Stand-in for Firebase Remote Config's ConfigFetchHandler (not served by a registry). There is no
// Remote Config server here: a fetch that the minimum interval allows fails, and the app keeps its
// defaults and last activated values.
package configstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConfigFetcher {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final Metadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final Installations installationIds;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public ConfigStore fetchedStore;

    public ConfigFetcher(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
        this.metadata = new Metadata(prefs);
        this.installationIds = new Installations(prefs);
    }

    /**
     * Fetches unless the last fetch is younger than minimumFetchIntervalInSeconds; then the last
     * fetched values are returned. The attempt time is recorded either way.
     */
    public Task<ConfigSnapshot> fetch(String installationId, long minimumFetchIntervalInSeconds,
            Map<String, String> headers) {
        long now = System.currentTimeMillis();
        long lastFetch = metadata.prefs.getLong("last_fetch_time_in_millis", -1L);
        ConfigSnapshot cached = fetchedStore != null ? fetchedStore.get() : null;
        if (cached != null && lastFetch >= 0 && now - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cached);
        }
        metadata.prefs.edit().putLong("last_fetch_time_in_millis", now).apply();
        return Tasks.forException(new IOException("No Remote Config server is reachable at "
                + new Date(now) + " for installation " + installationId));
    }

    /** Fetch metadata kept in the settings preferences. */
    public static class Metadata {
        public final SharedPreferences prefs;

        Metadata(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }

    /** The installation id, made once and kept in the settings preferences. */
    public static class Installations {
        private final SharedPreferences prefs;

        Installations(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public synchronized Task<String> getId() {
            String id = prefs.getString("installation_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("installation_id", id).apply();
            }
            return Tasks.forResult(id);
        }
    }
}
