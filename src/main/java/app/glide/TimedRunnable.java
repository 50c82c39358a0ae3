/*
 * Runnable wrapper that logs a wait-time metric before each run and labels the thread during it;
 * it can run repeatedly, resetting its reference time after each run.
 */
package app.glide;

import logging.Logger2;

public final class TimedRunnable implements Runnable {
    public final String tag;
    public final String name;
    public final Runnable task;
    public long queuedAtMicros;
    public final long lastRunTimeMicros;
    public long runTimeMicros;

    public TimedRunnable(long executionTimeMicros, long delay, Runnable runnableToExecute, String tagPrefix, String name) {
        this.tag = tagPrefix;
        this.name = name;
        this.task = runnableToExecute;
        this.lastRunTimeMicros = delay;
        this.queuedAtMicros = System.nanoTime() / 1000L;
        this.runTimeMicros = executionTimeMicros;
    }

    @Override
    public final void run() {
        long j = this.lastRunTimeMicros;
        Logger2.metric(this.tag, TimerEvent.ADD_TIMER, (double) (((System.nanoTime() / 1000) - this.queuedAtMicros) - this.runTimeMicros));
        String str = this.name;
        String label = ThreadUtils.setThreadLabel(str);
        try {
            this.task.run();
        } finally {
            ThreadUtils.restoreThreadName(str, label);
            // After a run, timing restarts from its end and the next metric subtracts
            // lastRunTimeMicros instead of the first value: with a delay of 1000000, a next run
            // starting 1200000 microseconds later logs 200000.
            this.queuedAtMicros = System.nanoTime() / 1000;
            this.runTimeMicros = j;
        }
    }
}
