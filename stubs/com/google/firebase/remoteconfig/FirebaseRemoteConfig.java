// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served by a registry): holds the
// defaults, fetched and activated stores; getBoolean reads the activated value, else the default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import configstore.ConfigFetcher;
import configstore.ConfigSnapshot;
import configstore.ConfigStore;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigStore defaultsStore = new ConfigStore();
    public final ConfigStore fetchedStore = new ConfigStore();
    public final ConfigStore activatedStore = new ConfigStore();
    public final ConfigFetcher fetchHandler;
    public FirebaseRemoteConfigSettings settings;

    public FirebaseRemoteConfig(ConfigFetcher fetchHandler) {
        this.fetchHandler = fetchHandler;
        fetchHandler.fetchedStore = fetchedStore;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; false when nothing new was fetched. */
    public Task<Boolean> activate() {
        ConfigSnapshot fetched = fetchedStore.get();
        if (fetched == null || fetched == activatedStore.get()) {
            return Tasks.forResult(false);
        }
        activatedStore.put(fetched);
        return Tasks.forResult(true);
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    /** The activated value, else the default, else null. */
    public String getString(String key) {
        for (ConfigStore store : new ConfigStore[]{activatedStore, defaultsStore}) {
            ConfigSnapshot snapshot = store.get();
            if (snapshot != null) {
                JSONObject configs = snapshot.getConfigs();
                if (configs.has(key)) {
                    return configs.optString(key);
                }
            }
        }
        return null;
    }
}
