// Stand-in for Firebase Remote Config's ConfigCacheClient (not served by a registry): holds one
// ConfigSnapshot in memory.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigStore {
    private volatile ConfigSnapshot snapshot;

    public Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
        return Tasks.forResult(snapshot);
    }

    public ConfigSnapshot get() {
        return snapshot;
    }
}
