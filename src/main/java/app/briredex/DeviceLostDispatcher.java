/*
 * Passes the lost verifier's pending confirmations to its executor on a dedicated thread. take on
 * the DelayQueue blocks until the earliest task's due time has passed, so each confirmation runs
 * no earlier than its delay. An interrupt while waiting ends the thread.
 */
package app.briredex;

import logging.Logger2;
import app.glide.TaskExecutor;
import app.glide.ThreadUtils;

public final class DeviceLostDispatcher extends Thread {

	public final DeviceLostVerifier verifier;

	public final androidx.fragment.app.ExplorerManager context;

	public final TaskExecutor executor;


	public DeviceLostDispatcher(DeviceLostVerifier verifier, androidx.fragment.app.ExplorerManager context, TaskExecutor executor) {
		super(ThreadUtils.threadGroup, "DeviceLostTaskDispatcher");
		this.verifier = verifier;
		this.context = context;
		this.executor = executor;
	}

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            Object object;

            DeviceLostVerifier verifier = this.verifier;
            try {
                object = (ConfirmTask) verifier.pending.take();
            } catch (InterruptedException interruptedException) {
                Logger2.debug("DeviceLostVerifier", "Interrupted while waiting for next task", null);
                object = null;
            }
            if (object == null)
                return;

	        TaskExecutor executor = this.executor;

	        boolean active;
	        synchronized (executor) {
		        active = executor.initialized;
	        }
	        // While the executor reports not initialized, a released confirmation is dropped
	        // rather than requeued.
	        if (active)
		        executor.enqueue(new DeviceLostTask(this, (ConfirmTask) object));
        }
    }
}
