// Stand-in for Firebase Remote Config's internal task steps (not served by a registry): kind 18 ends
// the defaults write and kind 19 the fetch, each with an empty result.
package core;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TaskContinuation<T> implements SuccessContinuation<T, Void> {
    public final int kind;

    public TaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(T result) {
        return Tasks.forResult(null);
    }
}
