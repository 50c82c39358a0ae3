/*
 * Runs a loop on its own thread that takes device/channel keys from the found verifier's queue,
 * resolves each uuid to a device through the registrar and enqueues a DeviceFoundTask when that
 * key is due for checking. The verifier's verifiedDevices map of ExpiryTimer objects limits how
 * often a key is checked again. Interrupting the thread, including while it waits on the queue,
 * ends the loop.
 */
package app.briredex;

import org.apache.thrift.TException;

import app.device.Device2;
import logging.Logger2;
import app.glide.TaskExecutor;
import app.glide.ThreadUtils;

/**
 * Takes found devices from the verifier queue and dispatches tasks that verify a device is really
 * reachable on a channel.
 */
public final class DeviceFoundDispatcher extends Thread {

	public final DeviceFoundVerifier verifier;

	public final DeviceLostVerifier lostVerifier;

	public final TaskExecutor executor;

	public final androidx.fragment.app.ExplorerManager context;

	public DeviceFoundDispatcher(DeviceFoundVerifier verifier, DeviceLostVerifier lostVerifier, TaskExecutor executor, androidx.fragment.app.ExplorerManager context) {
        super(ThreadUtils.threadGroup, "DeviceFoundTaskDispatcher");
        this.verifier = verifier;
        this.lostVerifier = lostVerifier;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public void run() {
        for (;;)
            if (Thread.currentThread().isInterrupted()) {
               return;
            } else {
                DeviceChannelKey pair;
                try {
                    // Blocks until a key is queued; an interrupt here ends the thread by yielding
                    // a null key.
                    pair = (DeviceChannelKey) this.verifier.queue.take();
                } catch (InterruptedException interruptedException) {
                    Logger2.debug("DeviceFoundVerifier", "Interrupted while waiting for next task", null);
                    pair =  null;
                }
                if (pair == null)
                    return;
                Device2 device = null;
                String str = pair.uuid;
                try {
                    // If the lookup throws or returns null, the key is dropped without a check.
                    device = this.context.getDevice(str);
                } catch (TException tException) {
                    Logger2.debug("DeviceFoundTaskDispatcher", "Can't get device with uuid, uuid=" + str, null);
                }
                if (device != null) {
                    DeviceFoundVerifier verifier = this.verifier;
                    boolean expired;
                    // Example with maxExpiry 30 s: the first time a key arrives, a timer is stored
                    // and the key is checked; a repeat 10 s later finds an unexpired timer and is
                    // skipped.
                    synchronized (verifier) {
                        ExpiryTimer timer = (ExpiryTimer) verifier.verifiedDevices.get(pair);
                        if (timer == null) {
                            verifier.verifiedDevices.put(pair, new ExpiryTimer(verifier.maxExpiry));
                            expired = true;
                        } else {
                            expired = timer.isExpired();
                        }
                    }
                    if (expired) {
                        TaskExecutor executor = this.executor;
                        boolean active;
                        synchronized (executor) {
                            active = executor.initialized;
                        }
	                    // Tasks are dropped, not held, while the executor is not initialized.
	                    if (active)
		                    this.executor.enqueue(new DeviceFoundTask(this, device, pair.channel));
                    }
                }
            }
    }
}
