/*
 * Checks that a found device is reachable on one channel. On failure it undoes the device's found
 * state: the key leaves verifiedDevices, pending lost confirmations for the pair are cleared, a
 * new one is queued for channels other than cloud, and each listener of the channel is told the
 * device is lost.
 */
package app.briredex;

import java.util.HashSet;

import app.device.Device2;
import logging.Logger2;
import app.registrar.DiscoveryController;
import app.glide.PooledTask;

public final class DeviceFoundTask extends PooledTask {

    public final DeviceFoundDispatcher dispatcher;

	public final Device2 device;

	public final String channel;

    public DeviceFoundTask(DeviceFoundDispatcher dispatcher, Device2 device, String channel) {
        super((Runnable) null);
        this.dispatcher = dispatcher;

	    this.device = device;
        this.channel = channel;

    }

    @Override
    public void runTask() {
	    Device2 device = this.device;
        String key = this.channel;

	    // cloud devices get a 20 seconds timeout, others 15 seconds
	    int timeout = ("cloud".equals(key) ? 20 * 1000 : 15 * 1000);
        boolean verified = com.bumptech.glide.d_2.checkConnectivity(device, key, timeout);
	    String deviceDesc = com.bumptech.glide.d_2.getFormattedDeviceUuid(this.device);
        Logger2.debug("DeviceFoundTaskDispatcher", "device=" + deviceDesc + ", channel=" + this.channel + ", success=" + verified, null);
        String uuid = this.device.uuid;

        if (!verified) {
	        DeviceFoundVerifier verifier_found = this.dispatcher.verifier;
	        String str_channel = this.channel;

            synchronized (verifier_found) {
            	// Removing the key lets the next discovery of this pair pass the dispatcher's
            	// expiry check and be verified again.
            	verifier_found.verifiedDevices.remove(new DeviceChannelKey(uuid, str_channel));
            }
	        DeviceLostVerifier verifier_lost = this.dispatcher.lostVerifier;
	        String device_channel = this.channel;

            synchronized (verifier_lost) {
            	// Old confirmations for the pair are removed before one new confirmation with
            	// multiplier 1 is queued. With the default one-minute delay it becomes due a
            	// minute from now, and cloud channels get none.
            	verifier_lost.deleteDevice(uuid, device_channel);
                if (!"cloud".equals(device_channel)) {
	                verifier_lost.pending.add(
			                new ConfirmTask(
					                verifier_lost.delayMillis,
					                uuid,
					                device_channel,
					                1
			                )
	                );
                }
            }

            DeviceFoundDispatcher lost_dispatcher = this.dispatcher;
            Device2 device2 = this.device;
	        String str = this.channel;
            androidx.fragment.app.ExplorerManager registrar = lost_dispatcher.context;

            // Listeners are notified after both verifier locks have been released.
            for (DiscoveryController listener : (HashSet<DiscoveryController>) androidx.fragment.app.ExplorerManager.explorersForChannel(str)) {
	            registrar.deviceLost(listener, device2);
            }
        }
    }
}
