/*
 * Runs one remote-config task on a background executor, chosen by kind.
 */
package callables;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

/**
 * Remote-config work run on a background executor. Kind 5 applies the settings.
 */
public final class ConfigCallable implements Callable<Void> {
    public final int kind;
    public final FirebaseRemoteConfig remoteConfig;
    public final Object arg;

    public ConfigCallable(int kind, FirebaseRemoteConfig remoteConfig, Object arg) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.arg = arg;
    }

    @Override
    public Void call() {
        // Only kind 5 does anything: it casts arg to the config settings and applies them. Any
        // other kind returns null and does no work.
        if (kind == 5) {
            remoteConfig.setConfigSettingsAsync((FirebaseRemoteConfigSettings) arg);
        }
        return null;
    }
}
