/*
 * Forwards each task straight to its executor, which alone decides when and on which thread it
 * runs.
 */
package dispatch;

import java.util.concurrent.Executor;

/** Hands submitted tasks to its executor. */
public final class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
