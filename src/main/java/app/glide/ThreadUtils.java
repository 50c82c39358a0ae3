/*
 * Holds the shared thread group and two process-wide pools, a cached worker pool and a
 * single-thread scheduler, plus helpers that temporarily label the current thread. runOnWorker and
 * runOnMainThread wrap tasks in TimedRunnable with zero times, so the recorded metric is the time
 * spent waiting in the queue.
 */
package app.glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import logging.Logger2;

public abstract class ThreadUtils {
    public static final ThreadGroup threadGroup = new ThreadGroup("WPThreadGroup");
    public static final ExecutorService workerPool = Executors.newCachedThreadPool(new NamedThreadFactory("WPWorker"));
    public static final ScheduledExecutorService mainScheduler = Executors.newScheduledThreadPool(1, new NamedThreadFactory("WhisperPlayMainThread"));

    public static void runOnWorker(Runnable runnable, String str) {
        workerPool.execute(new TimedRunnable(0, 0, runnable, "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_", str));
    }

    /**
     * Appends "(str)" to the current name and returns the old name, which restoreThreadName must
     * receive afterwards; a null str leaves the name unchanged.
     */
    public static String setThreadLabel(String str) {
        String name = Thread.currentThread().getName();
        if (str != null) {
            Thread.currentThread().setName(name + "(" + str + ")");
            Logger2.debug("ThreadUtils", "Start " + Thread.currentThread().getName(), null);
        }
        return name;
    }

    public static void restoreThreadName(String str, String str2) {
        Thread currentThread = Thread.currentThread();
        // str only decides whether the end is logged; the name is reset to str2 either way.
        if (str != null) {
            Logger2.debug("ThreadUtils", "End " + currentThread.getName() + " isInterrupted=" + currentThread.isInterrupted(), null);
        }
        Thread.currentThread().setName(str2);
    }

    public static void runOnMainThread(Runnable runnable, String str) {
        mainScheduler.execute(new TimedRunnable(0, 0, runnable, "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", str));
    }
}
