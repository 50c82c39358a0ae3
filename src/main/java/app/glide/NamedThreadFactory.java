/*
 * Creates threads in ThreadUtils.threadGroup named "WP_<factory number>_<label>_<thread number>".
 */
package app.glide;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public static final AtomicInteger factoryCount = new AtomicInteger(0);
    public final String namePrefix;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(String str) {
        this.threadCount = new AtomicInteger(0);
        // The factory number comes from a counter shared by every instance and starts at 1; the
        // thread number counts per instance from 0, so the first factory labelled X names threads
        // WP_1_X_0, WP_1_X_1.
        this.namePrefix = "WP_" + factoryCount.incrementAndGet() + "_" + str + "_";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(ThreadUtils.threadGroup, runnable, this.namePrefix + this.threadCount.getAndIncrement());
    }
}
