package app.transport;

import app.device.RouteInfo;
import app.glide.NetworkPreferences;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Factory of an external communication channel (e.g. UDP): builds client and server transports,
 * turns transports into connection info strings and connection ids back into routes.
 */
public interface ChannelFactory extends Channel2, Comparable<Channel2> {
    TServerTransport createDefaultServerTransport() throws TTransportException;

    TServerTransport createServerTransport() throws TTransportException;

    TTransport createTransport(TransportParams transportParams) throws TTransportException;

    TTransport createClientTransport(TransportParams transportParams) throws TTransportException;

    String getServerConnectionInfo(TServerTransport serverTransport, boolean useLoopbackInterface) throws TTransportException;

    RouteInfo getRouteInfo(String connectionId, TTransport transport);

    RouteInfo getDefaultRoute();

    String routeToConnectionId(RouteInfo route);

    String getConnectionInfo(TTransport transport) throws TTransportException;

    RouteInfo parseRouteInfo(String connectionId) throws TTransportException;

    void configure(NetworkPreferences networkConfig);

    boolean isSecure();

    boolean isMultiplexed();

    String getScheme();

    void start();

    void stop();

    /** A factory that is not secure has no secure transports. */
    default TTransport getSecureTransport(TransportParams transportParams) throws TTransportException {
        throw new TTransportException("Secure transport is not supported by " + getScheme());
    }

    /** A factory that is not secure has no secure server transport. */
    default TServerTransport getSecureServerTransport() throws TTransportException {
        throw new TTransportException("Secure server transport is not supported by " + getScheme());
    }

    /** The route of a channel without accounts names no user. */
    default String getUserName(RouteInfo route) {
        return null;
    }

    /** A channel without a connection of its own (e.g. datagrams) is always usable. */
    default boolean isConnected() {
        return true;
    }

    @Override
    default String getChannelId() {
        return getScheme();
    }

    @Override
    default boolean isEnabled() {
        return isConnected();
    }
}
