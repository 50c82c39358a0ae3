/*
 * Runnable wrapper used by TaskExecutor: enqueue fills taskId, tag and listener, and run() renames
 * the thread, reports start and end to the listener, runs the wrapped Runnable and logs any
 * Exception instead of throwing it.
 */
package app.glide;

import app.billing.bridge.BridgeAdapter;

import logging.Logger2;

public class PooledTask implements Runnable {
    public int taskId;
    public String tag = null;
    public String nameSuffix;
    public Runnable task;
    public BridgeAdapter listener;

    public PooledTask(Runnable runnable) {
        this.task = runnable;
    }

    /**
     * The int is ignored; task stays null, so runTask does nothing unless a subclass overrides it.
     */
    public PooledTask(int i) {
        this.nameSuffix = "TUdpReader-Receive";
    }

    public PooledTask(Runnable runnable, String str) {
        this.task = runnable;
        this.nameSuffix = str;
    }

    /**
     * Empty hook; TaskExecutor.shutdown calls it on pending tasks.
     */
    public void cancel() {
    }

    /**
     * Runs the wrapped task; run() handles exceptions and listener notification around it.
     */
    public void runTask() {
        if (this.task != null) {
            this.task.run();
        }
    }

    @Override
    public final void run() {
        // For taskId 5 and suffix "Foo" the thread becomes "<old name>(#5_Foo)"; str2 keeps the
        // old name for the finally block.
        String str2 = ThreadUtils.setThreadLabel("#" + this.taskId + getThreadNameSuffix());
        try {
            if (this.listener != null) {
                this.listener.addTask(this);
            }
            runTask();
        } catch (Exception e) {
            Logger2.error(this.tag, "Exception when executing task with ID :" + this.taskId, e);
            if (this.listener != null) {
                // The cast holds when listener is the BridgeAdapter made by
                // TaskExecutor.initialize, which passes the executor itself as target.
                Logger2.error(((TaskExecutor) this.listener.target).logTag, "Error executing task :" + this.taskId + ". Error Code :" + 0, null);
            }
        } finally {
            try {
                if (this.listener != null) {
                    // removeTask runs even after a failure, and its own exception is caught and
                    // logged so the thread name is still restored.
                    this.listener.removeTask(this);
                }
            } catch (Exception e2) {
                Logger2.error(this.tag, "Exception when completing task with ID :" + this.taskId, e2);
            }
            ThreadUtils.restoreThreadName(getThreadNameSuffix(), str2);
        }
    }

    /**
     * Gets the suffix appended to the thread name.
     */
    public final String getThreadNameSuffix() {
        if (this.nameSuffix == null) {
            return "";
        }
        return "_" + this.nameSuffix;
    }
}
