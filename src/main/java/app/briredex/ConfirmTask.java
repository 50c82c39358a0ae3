/*
 * Describes a delayed confirmation for one device uuid on one channel, due at creation time plus
 * multiplier times the interval. The constructor validates inputs and fixes the due time once.
 * compareTo orders tasks by that due time and getDelay reports how much of it remains, which
 * together let a DelayQueue release the earliest task first.
 */
package app.briredex;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import util.ConnectionCounter;
import util.ThriftHelper;

public final class ConfirmTask implements Delayed {

	public final long expiresAt;
    public final int multiplier;
    public final long intervalMillis;

    public final String uuid;
    public final String channel;

	public ConfirmTask(long intervalMillis, String uuid, String channel, int multiplier) {
        super();

        // intervalMillis must be ≥ 0 and the multiplier ≤ 4. A uuid or channel for which AppChecks.isNullOrEmpty is
        // true is rejected.
        if (intervalMillis < 0L) {
            throw new IllegalArgumentException(ThriftHelper.concatLong("Invalid confirm interval, interval=", intervalMillis));
        }
        boolean valid_factor = multiplier <= 4;

        if (!valid_factor) {
            throw new IllegalArgumentException(ThriftHelper.concatInt("Input multiply factor exceeds maximum allowed multiple factor, factor=", multiplier));
        }
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(uuid)) {
            throw new IllegalArgumentException(ConnectionCounter.concat("Invalid input uuid, uuid=", uuid));
        }
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(channel)) {
            throw new IllegalArgumentException(ConnectionCounter.concat("Invalid input channel, channel=", channel));
        }
        // Example: intervalMillis 60000 and multiplier 2 give a due time 120000 ms after
        // construction. The clock is read once here, so later delay checks count down from this
        // instant.
        this.expiresAt = multiplier * intervalMillis + System.currentTimeMillis();      // intervalMillis * 1, * 2 or * 4 (max)
        this.multiplier = multiplier;
        this.intervalMillis = intervalMillis;
        this.uuid = uuid;
        this.channel = channel;
    }

    @Override
    public int compareTo(Delayed obj) {
        Delayed task_delayed = obj;
        boolean is_confirmtask = task_delayed instanceof ConfirmTask;

        if (!is_confirmtask) {
	        // Only ConfirmTask instances can be ordered; any other Delayed throws here.
	        throw new UnsupportedOperationException();
        }

	    ConfirmTask confirmTask = (ConfirmTask) task_delayed;
	    Long expire_at_1 = this.expiresAt;

        return expire_at_1.compareTo(confirmTask.expiresAt);
    }

    @Override
    public long getDelay(TimeUnit timeUnit) {
        // The result is negative once the due time has passed, which marks the task as ready for a
        // DelayQueue.
        return timeUnit.convert(
		        this.expiresAt - System.currentTimeMillis(),
		        TimeUnit.MILLISECONDS );
    }
}
