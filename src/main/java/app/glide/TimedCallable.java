/*
 * Callable wrapper that records how long the task waited between construction and call as a timer
 * metric, then runs it with the thread temporarily labelled by name.
 */
package app.glide;

import java.util.concurrent.Callable;

import logging.Logger2;

public final class TimedCallable implements Callable {
    public final String tag;
    public final String name;
    public final Callable callable;
    public final long delayMicros;
    public final long queuedAtMicros;

    public TimedCallable(String str, Callable callable) {
        this.tag = "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_";
        this.delayMicros = 0;
        this.name = str;
        this.callable = callable;
        this.queuedAtMicros = System.nanoTime() / 1000;
    }

    @Override
    public final Object call() throws Exception {
        // Microseconds from construction to start, minus delayMicros, which this constructor sets
        // to 0.
        Logger2.metric(this.tag, TimerEvent.ADD_TIMER, (double) (((System.nanoTime() / 1000) - this.queuedAtMicros) - this.delayMicros));
        String str = this.name;
        String label = ThreadUtils.setThreadLabel(str);
        try {
            return this.callable.call();
        } finally {
            // Runs even when the callable throws, and the exception still propagates to the
            // caller.
            ThreadUtils.restoreThreadName(str, label);
        }
    }
}
