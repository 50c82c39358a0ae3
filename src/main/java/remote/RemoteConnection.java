package remote;

import java.util.concurrent.LinkedBlockingQueue;

import connection.Connection;

/**
 * The connection to one remote device (app.briredex.DeviceDiscoveryManager mode 2): its id, the
 * shared queue the received messages go to, and whether the manager was running when it was made.
 */
public final class RemoteConnection implements Connection {
    public final String deviceId;
    public final LinkedBlockingQueue inbox;
    public final boolean active;

    public RemoteConnection(String deviceId, LinkedBlockingQueue inbox, boolean active) {
        this.deviceId = deviceId;
        this.inbox = inbox;
        this.active = active;
    }
}
