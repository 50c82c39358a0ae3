package forwarding;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.core2.CacheOwner;

/**
 * Kind 12: after both load tasks of a CacheOwner are done, gives the fetch task: the first failed
 * load, or else the primary load's result.
 */
public final class PaidEventForwarder implements Continuation<Object, Task<Object>> {
    public final CacheOwner owner;
    public final Task primary;
    public final Task secondary;
    public final int kind;

    public PaidEventForwarder(CacheOwner owner, Task primary, Task secondary, int kind) {
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> all) {
        if (!primary.isSuccessful()) {
            return primary;
        }
        if (!secondary.isSuccessful()) {
            return secondary;
        }
        return Tasks.forResult(primary.getResult());
    }
}
