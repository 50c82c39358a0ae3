package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Holds the two cached load tasks of a settings fetch. refresh drops them, so the next call
 * starts from completed empty tasks again.
 */
public final class TaskSource {
    public static final Object lock = new Object();
    public Task primary;
    public Task secondary;

    public final Task primaryTask() {
        synchronized (lock) {
            if (this.primary == null) {
                this.primary = Tasks.forResult(null);
            }
            return this.primary;
        }
    }

    public final Task secondaryTask() {
        synchronized (lock) {
            if (this.secondary == null) {
                this.secondary = Tasks.forResult(null);
            }
            return this.secondary;
        }
    }

    public final void refresh(boolean keepSecondary) {
        synchronized (lock) {
            this.primary = null;
            if (!keepSecondary) {
                this.secondary = null;
            }
        }
    }
}
