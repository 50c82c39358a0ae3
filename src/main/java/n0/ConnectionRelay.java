package n0;

import androidx.fragment.app.ExplorerManager;
import app.device.Device2;
import app.registrar.DiscoveryController;
import app.registrar.JmdnsConfig;
import logging.Logger2;

/**
 * Kind 0: exchanges services with a device that reached this one through a connection, on the
 * explorer that serves the connection's channel, and records what the device offers.
 */
public final class ConnectionRelay implements Runnable {
    public final ExplorerManager manager;
    public final Device2 device;
    public final DiscoveryController explorer;
    public final String connectionId;
    public final String channel;
    public final int kind;

    public ConnectionRelay(ExplorerManager manager, Device2 device, DiscoveryController explorer, String connectionId, String channel, int kind) {
        this.manager = manager;
        this.device = device;
        this.explorer = explorer;
        this.connectionId = connectionId;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger2.debug("DiscoveryManager", "Exchanging services with " + device.uuid + " from connection " + connectionId, null);
        com.bumptech.glide.DiscoveryUtil.exchangeServices(device, manager, channel, explorer, (JmdnsConfig) manager.deviceStore);
    }
}
