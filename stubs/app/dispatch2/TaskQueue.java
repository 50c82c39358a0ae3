// Stand-in for Firebase datatransport's WorkInitializer (not in the build): holds what schedules
// pending events.
package app.dispatch2;

import java.util.concurrent.Executor;

import storage.EventStore;
import sync.Guard;

public final class TaskQueue {
    public final Executor executor;
    public final EventStore store;
    public final WorkScheduler scheduler;
    public final Guard guard;

    public TaskQueue(Executor executor, EventStore store, WorkScheduler scheduler, Guard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
