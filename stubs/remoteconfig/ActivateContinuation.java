// Stand-in for Firebase Remote Config's fetchAndActivate step (not served by a registry): activates
// what the fetch brought.
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ActivateContinuation<T> implements SuccessContinuation<T, Boolean> {
    private final FirebaseRemoteConfig remoteConfig;

    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(T unused) {
        return remoteConfig.activate();
    }
}
