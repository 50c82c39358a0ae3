package listeners;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.core2.CacheOwner;

/** Kind 20: once a CacheOwner's fetch task is done, hands it back to the owner. */
public final class Listener implements Continuation {
    public final int kind;
    public final CacheOwner owner;
    public final Task fetchTask;

    public Listener(int kind, CacheOwner owner, Task fetchTask) {
        this.kind = kind;
        this.owner = owner;
        this.fetchTask = fetchTask;
    }

    @Override
    public Object then(Task done) {
        owner.onFetchComplete(fetchTask);
        return null;
    }
}
