/*
 * Holds an immutable value identifying one served connection by device uuid, service id,
 * connection id and channel. WorkerProcess adds one to the server's connectionInfos list when a
 * connection starts and removes an equal one when it ends, so equals decides which entry is
 * removed.
 */
package app.server;

public final class ConnectionInfo {
    public final String uuid;
    public final String serviceId;
    public final String connectionId;
    public final String channel;

    public ConnectionInfo(String uuid, String serviceId, String connectionId, String channel) {
        this.uuid = uuid;
        this.serviceId = serviceId;
        this.connectionId = connectionId;
        this.channel = channel;
    }

    public static boolean safeEquals(String a, String b) {
        // Two nulls count as equal; a null against a non-null string does not.
        return (a == b) || (a != null && b != null && a.equals(b));
    }

    @Override
    public final boolean equals(Object obj) {
        // All four fields must match; any other type, including null, gives false.
        return obj instanceof ConnectionInfo && safeEquals(uuid, ((ConnectionInfo) obj).uuid) && safeEquals(serviceId, ((ConnectionInfo) obj).serviceId) && safeEquals(connectionId, ((ConnectionInfo) obj).connectionId) && safeEquals(channel, ((ConnectionInfo) obj).channel);
    }

    @Override
    public final String toString() {
        return String.format("ConnectionInfo: | UUID: %s | Service Id: %s | Connection Id: %s | Channel %s |", uuid, serviceId, connectionId, channel);
    }
}
