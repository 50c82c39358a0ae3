// Stand-in for Firebase datatransport's SchedulerConfig (not in the build): the clock and the
// per-priority job settings.
package app.dispatch2;

import java.util.Map;

import time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
