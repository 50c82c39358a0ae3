package app.briredex;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.DelayQueue;

import app.device.Device2;
import logging.Logger2;
import app.registrar.DeviceEntry;
import app.registrar.DiscoveryController;
import app.registrar.JmdnsConfig;
import app.glide.PooledTask;

/**
 * Task to confirm a device is really lost according to an interval when it states disconnected.
 */
public final class DeviceLostTask extends PooledTask {

	public final DeviceLostDispatcher owner;

    public final ConfirmTask task2;

    public DeviceLostTask(DeviceLostDispatcher owner, ConfirmTask task2) {
        super((Runnable) null);
        this.owner = owner;
        this.task2 = task2;
    }

    @Override
    public void runTask() {
	    Device2 device = null;
	    ConfirmTask task;
	    String uuid = this.task2.uuid;
	    String channel = this.task2.channel;
	    // The lookup holds the config's monitor. When AppChecks.isNullOrEmpty(uuid) is true no lookup is done and
	    // the device counts as missing.
	    JmdnsConfig JmdnsConfig = (JmdnsConfig) this.owner.verifier.context.deviceStore;

	    synchronized (JmdnsConfig) {
		    if (!com.facebook.appevents.AppChecks.isNullOrEmpty(uuid)) {
			    DeviceEntry JmdnsEntry = JmdnsConfig.getEntry(uuid);

			    if (JmdnsEntry != null) {
				    device = JmdnsEntry.getDevice();
			    }
        }
	    }
        // A device is kept only if it has routes and one of them is this channel. Otherwise it is
        // treated as missing.
        if (device != null && device.routeCount() != 0 && device.routes.containsKey(channel));
        else {
            device = null;
        }

		/** device is missing, has no routes or lacks the channel */
        if (device == null) {
            // A missing device ends the chain: pending confirmations for the pair are removed and
            // no listener is notified.
            DeviceLostVerifier verifier = this.owner.verifier;
	        verifier.deleteDevice(uuid, channel);
            return;
        }

	    // Lost checks get 30 s, longer than the 15 or 20 s used for found checks. true means the
	    // check succeeded.
	    int timeout = 1000 * 30;
        boolean is_weak_signal = com.bumptech.glide.d_2.checkConnectivity(device, channel, timeout);

        Logger2.debug("DeviceLostTaskDispatcher", "device=" + com.bumptech.glide.d_2.getFormattedDeviceUuidAndRoutes(device) + ", channel=" + channel + ", success=" + is_weak_signal, null);

		// DISCONNECTED STATE
		if (!is_weak_signal) {
			task = this.task2;

			DeviceLostVerifier lostVerifer = this.owner.verifier;
			boolean exists;

			// Holding the verifier's monitor keeps the duplicate check and add from interleaving
			// with deleteDevice, which uses the same lock.
			synchronized (lostVerifer) {
				// The multiplier doubles per failure (1 → 2 → 4) with the base interval unchanged.
				// With a 60000 ms base the retries come after 120 s, then 240 s. A failure at
				// multiplier 4 schedules nothing more.
				exists = task.multiplier * 2 <= 4;   // max value of multiplier is 4

				if (exists) {
					int new_multiply_factor = task.multiplier * 2; // increment factor
					task = new ConfirmTask(task.intervalMillis, task.uuid, task.channel, new_multiply_factor);
				} else {
					task = null;
				}

				// skip the retry if an equal task is already pending
				boolean duplicatedTask = false;

				if (task != null) {
					String _uuid = task.uuid;
					String _channel = task.channel;

					DelayQueue queue = lostVerifer.pending;
					Iterator iterator = queue.iterator();

					while (iterator.hasNext()) {
						ConfirmTask pendingTask = (ConfirmTask) iterator.next();
						boolean same_channel = pendingTask.uuid.equals(_uuid) && pendingTask.channel.equals(_channel);

						if (same_channel) {
							duplicatedTask = true;
							break;
						}
					}

					if (!duplicatedTask) {
						lostVerifer.pending.add(task);
					}
				}
			}
		}
		/** STATE STILL CONNECTED: notify the listeners of the channel */else {
			DeviceLostDispatcher dispatcher1 = this.owner;
			Device2 device2 = device;
			String device_channel = channel;
			androidx.fragment.app.ExplorerManager context = dispatcher1.context;

			for (DiscoveryController listener : (HashSet<DiscoveryController>) androidx.fragment.app.ExplorerManager.explorersForChannel(device_channel)) {
				context.deviceFound(listener, device2);
			}
		}
    }
}
