// Stand-in for Firebase Remote Config's RemoteConfigComponent (not served by a registry): keeps the
// default FirebaseRemoteConfig instance.
package remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import configstore.ConfigFetcher;

public class RemoteConfigRegistry {
    private final Context context;
    private FirebaseRemoteConfig defaultInstance;

    public RemoteConfigRegistry(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseRemoteConfig(new ConfigFetcher(context));
        }
        return defaultInstance;
    }
}
