/*
 * Runs Runnables on a fixed-size ThreadPoolExecutor, wrapping each in a PooledTask. initialize
 * must run first; enqueue, execute and executeNamed throw IllegalStateException before it, and
 * again after shutdown until initialize is called anew. Each task receives the next sequential id
 * and the shared BridgeAdapter, which PooledTask notifies when it starts and finishes. Public
 * methods synchronize on the executor instance, while pendingLock guards pendingTasks and
 * activeThreads.
 */
package app.glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import util.ConnectionCounter;

import app.billing.bridge.BridgeAdapter;

import logging.Logger2;

public final class TaskExecutor implements Executor {
    public String logTag = "TaskExecutor.";
    public int maxThreads;
    /**
     * Starts at 1 and is not reset by shutdown, so ids keep rising across restarts.
     */
    public int nextTaskId = 1;
    /**
     * When true, enqueue rejects a task once activeThreads has reached maxThreads instead of
     * queueing it.
     */
    public boolean rejectWhenFull;
    public AtomicInteger activeThreads;
    public BridgeAdapter callbacks;
    public final Object pendingLock = new Object();
    public ArrayList pendingTasks;
    public ThreadPoolExecutor executor = null;
    public boolean initialized = false;

    public TaskExecutor(String str) {
        this.logTag = ConnectionCounter.concat("TaskExecutor.", str);
    }

    public final synchronized void executeNamed(Runnable runnable, String str) {
        enqueue(new PooledTask(runnable, str));
    }

    public final synchronized void enqueue(PooledTask task) {
        if (!this.initialized) {
            throw new IllegalStateException("Task Executor not initialized");
        }
        synchronized (this.pendingLock) {
            if (this.rejectWhenFull) {
                if (this.activeThreads.get() >= this.maxThreads) {
                    throw new RejectedExecutionException("No free threads for execution. #Threads in use :" + this.activeThreads.get() + ". #Total threads :" + this.maxThreads);
                }
            }
        }
        int i = this.nextTaskId;
        this.nextTaskId = i + 1;
        task.taskId = i;
        task.listener = this.callbacks;
        Logger2.debug(task.tag = this.logTag, "Setting up task# " + task.taskId + " to execute. #Threads in use :" + this.activeThreads.get() + ". #Total threads :" + this.maxThreads, null);

        // Without rejectWhenFull, tasks beyond the pool size wait in the unbounded queue.
        this.executor.execute(task);
    }

    /**
     * A second call is ignored even with different arguments. maxThreads must be at least 1, since
     * ThreadPoolExecutor throws IllegalArgumentException for a zero or negative maximum before any
     * field here is set.
     */
    public final synchronized void initialize(int maxThreads, boolean rejectWhenFull) {
        if (this.initialized) {
            Logger2.debug(this.logTag, "Task Executor already initialized. Skipping initialization", null);
            return;
        }
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(this.logTag));
        // Core and maximum size are equal, so the pool never grows past maxThreads; allowing core
        // timeout lets every idle thread exit after 60 seconds.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
            this.executor = threadPoolExecutor;
        this.maxThreads = maxThreads;
        synchronized (this.pendingLock) {
            ArrayList arrayList = new ArrayList();
            this.pendingTasks = arrayList;
            AtomicInteger atomicInteger = new AtomicInteger(0);
            this.activeThreads = atomicInteger;
        }
        this.callbacks = new BridgeAdapter(this);
        this.initialized = true;
        this.rejectWhenFull = rejectWhenFull;
    }

    /**
     * Both arguments are milliseconds: millisTimeout bounds the first wait and millisLeft the
     * total. With (2000, 5000) it waits up to 2000 ms, cancels pending tasks if threads are still
     * running, then waits up to 3000 ms more; with (5000, 2000) the second wait is skipped.
     */
    public final synchronized void shutdown(long millisTimeout, long millisLeft) {
        if (this.executor == null || this.executor.isShutdown()) {
            Logger2.info(this.logTag, "Executor Service was already shutdown", null);
        } else {
            this.executor.shutdown();
            if (millisTimeout > 0) {
                try {
                    this.executor.awaitTermination(millisTimeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger2.warning(this.logTag, "Interrupted waiting for Server termination", e);
                    // Re-sets the interrupt flag so the second wait below is skipped and the
                    // caller can still see the interrupt.
                    Thread.currentThread().interrupt();
                }
            }
            if (!this.executor.isTerminated()) {
                synchronized (this.pendingLock) {
                    if (!(this.pendingTasks == null || this.pendingTasks.isEmpty())) {
                        Iterator it = this.pendingTasks.iterator();
                        while (it.hasNext()) {
                            ((PooledTask) it.next()).cancel();
                        }
                    }
                    this.pendingTasks = null;
                }
                long max = Math.max(0, millisLeft - millisTimeout);
                if (max > 0 && !Thread.currentThread().isInterrupted()) {
                    try {
                        this.executor.awaitTermination(max, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e2) {
                        Logger2.warning(this.logTag, "Interrupted waiting for Server termination", e2);
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Reset whether or not the pool terminated, so running tasks may outlive this call
            // while a later initialize builds a new pool.
            this.executor = null;
            this.initialized = false;
        }
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        enqueue(new PooledTask(runnable));
    }
}
