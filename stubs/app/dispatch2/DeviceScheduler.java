// Stand-in for Firebase datatransport's JobInfoScheduler (not in the build): holds what it would
// schedule upload jobs with.
package app.dispatch2;

import android.content.Context;

import storage.EventStore;

public final class DeviceScheduler implements WorkScheduler {
    public final Context context;
    public final EventStore store;
    public final SchedulerConfig config;

    public DeviceScheduler(Context context, EventStore store, SchedulerConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }
}
