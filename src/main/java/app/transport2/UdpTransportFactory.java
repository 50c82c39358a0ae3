package app.transport2;

import com.facebook.appevents.AppChecks;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import app.device.Device2;
import app.device.RouteInfo;

import app.glide.NetworkPreferences;

import logging.Logger2;

import app.transport.Channel2;
import app.transport.ChannelCapabilities;
import app.transport.ChannelFactory;
import app.transport.ChannelOption;
import app.transport.TransportParams;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * UDP Transport Factory.
 */
public final class UdpTransportFactory implements ChannelFactory {
    private static final String TAG = "TUDPTransportFactory";
    /**
     * UDP don't have a default server transport.
     *
     * @return null
     */
    @Override
    public TServerTransport createDefaultServerTransport() {
        return null;
    }

    /**
     * UDP don't have a server socket.
     *
     * @return null
     */
    @Override
    public TServerTransport createServerTransport() {
        return null;
    }

    /**
     * Create an UDP client transport with the specified route info. Client driver/protocol user this
     * to create a controller transport.
     *
     * @param transportParams controller transport parameters
     * @return UDP client transport
     */
    @Override
    public TTransport createTransport(TransportParams transportParams) {
        // A null route yields a receive-only server transport. A route with neither address yields
        // null. IPv4 is preferred over IPv6 when both are present.
        RouteInfo deviceRoute = transportParams.routeInfo;
        if (deviceRoute ==  null) {
            // return a UDP Client Transport that can be used by a server.
            return new UdpServerTransport();
        }

        String address = deviceRoute.address;
        String ipv6 = deviceRoute.alternateAddress;

        if (AppChecks.isNullOrEmpty(address) && AppChecks.isNullOrEmpty(ipv6)) {
            return null;
        }

        UdpClientTransport udpTransport = null;
        if (!AppChecks.isNullOrEmpty(address)) {
            return new UdpClientTransport(address, deviceRoute.port);
        } else if (!AppChecks.isNullOrEmpty(ipv6)) {
            return new UdpClientTransport(ipv6, deviceRoute.port);
        }
        return udpTransport;
    }

    @Override
    public TTransport createClientTransport(TransportParams transportParams) {
        // Same as createTransport, so a null route here also gives a UdpServerTransport rather
        // than a client.
        return createTransport(transportParams);
    }

    /**
     * Not supported.
     *
     * @param myServerTransport server transport
     * @param useLoopbackInterface boolean to loopbackIp
     * @throws UnsupportedOperationException always
     */
    @Override
    public String getServerConnectionInfo(TServerTransport myServerTransport, boolean useLoopbackInterface) {
        throw new UnsupportedOperationException("Operation not yet implemented");
    }

    /**
     * Not supported.
     *
     * @param transport Base class transport
     * @return null
     */
    @Override
    public RouteInfo getRouteInfo(String connectionId, TTransport transport) {
        return null;
    }

    /**
     * Not supported.
     *
     * @return null
     */
    @Override
    public RouteInfo getDefaultRoute() {
        return null;
    }

    /**
     * Not supported.
     *
     * @param route Device route
     * @return null
     */
    @Override
    public String routeToConnectionId(RouteInfo route) {
        return null;
    }

    /**
     * Get a String connection info of the UDP transport. This is used by a server driver/processor
     * to populate the description such that a client driver/user will know how to create a transport.
     *
     * @param transport server transport
     * @return connection info of the form udp://ipaddress:port e.g., udp://127.0.0.1:1234
     * @throws TTransportException when socket not found or when port not found
     */
    @Override
    public String getConnectionInfo(TTransport transport) throws TTransportException {
        // Only server transports have a local port worth advertising. Client transports are
        // rejected.
        if (!(transport instanceof UdpServerTransport)) {
            throw new TTransportException("Unsupported class as param");
        }

        URI connInfo;
        UdpServerTransport udpServerTransport = (UdpServerTransport)(transport);
        if (udpServerTransport.socket == null) {
            throw new TTransportException("Transport doesn't contain a valid socket");
        }
        int port = udpServerTransport.socket.getLocalPort();
        // getLocalPort returns -1 once the socket is closed.
        if (port == -1) {
            throw new TTransportException("Transport doesn't contain a valid port");
        }
        String address = com.bumptech.glide.d_2.getLocalDeviceUuid();

        try {
            connInfo = new URI("udp", null, address, port, null, null, null);
            return connInfo.toString();
        } catch (URISyntaxException e) {
            throw new TTransportException("Could not create a String connection info", e);
        }
    }

    /**
     * Get the route information from connection id.
     *
     * @param connId connection id of the form: udp:// [deviceId]:[port].
     *               cid contains device identifier, port.
     *
     * @return UDP Route info
     * @throws TTransportException if cid contains unreachable deviceId.
     */
    @Override
    public RouteInfo parseRouteInfo(String connId) throws TTransportException {
        // An id that fails the AppChecks.isNullOrEmpty check returns null rather than throwing.
        if (AppChecks.isNullOrEmpty(connId)) {
            return null;
        }

        // URI.create throws IllegalArgumentException on a malformed id, not TTransportException.
        URI connInfo = URI.create(connId);
        if (!"udp".equals(connInfo.getScheme())) {
            throw new TTransportException("Communication channel id :" + connInfo.getScheme() + " is not supported by "
                    + this);
        }
        String deviceId = connInfo.getHost();

        // The host part of the id is the device identifier, not an IP address. It is resolved to
        // the device's inet route.
        Device2 device = com.bumptech.glide.d_2.getDevice(deviceId);
        if (device == null || device.routes == null || !device.routes.containsKey("inet")) {
            throw new TTransportException("Device :" + deviceId + " is not reacheable");
        }

        RouteInfo deviceRoute = (RouteInfo) device.routes.get("inet");
        // Port and secure port are set on the new RouteInfo built from the device's inet route,
        // not on the instance held in device.routes.
        deviceRoute = new RouteInfo(deviceRoute);
        // URI.getPort returns -1 when the id carries no port.
        deviceRoute.setPort(connInfo.getPort());
        deviceRoute.setSecurePort(-1);

        return deviceRoute;
    }

    @Override
    public void configure(NetworkPreferences networkConfig) {
        // DO NOTHING
    }

    /**
     * Finds whether this protocol requires security. Does not have any security.
     *
     * @return false
     */
    @Override
    public boolean isSecure() {
        return false;
    }

    /**
     * UDP is not multiplexed.
     *
     * @return false
     */
    @Override
    public boolean isMultiplexed() {
        return false;
    }

    /**
     * Return the scheme associated with this transport factory. This scheme will be used to populate
     * the connectionInfo. Driver/client uses this identifier to map connectionInfo with transport
     * types.
     *
     * @return "udp" as scheme
     */
    @Override
    public String getScheme() {
        return "udp";
    }

    @Override
    public void start() {
        Logger2.info(TAG, "UDP Transport factory started", null);

    }

    @Override
    public void stop() {
        Logger2.info(TAG, "UDP Transport factory stopped", null);
    }

    @Override
    public ChannelCapabilities getCapabilities() {
        // Advertised as a data channel without delivery reliability.
        ChannelCapabilities capabilities = new ChannelCapabilities();
        HashMap<ChannelOption, Object> options = capabilities.options;
        options.put(ChannelOption.DATA_CHANNEL, true);
        options.put(ChannelOption.DATA_CHANNEL_RELIABILITY, false);
        return capabilities;
    }

    @Override
    public int compareTo(Channel2 o) {
        ChannelCapabilities c1 = this.getCapabilities();
        ChannelCapabilities c2 = o.getCapabilities();
            // Orders factories by capability rank. The result is negative when this factory ranks
            // lower than o.
            return c1.getPriority() - c2.getPriority();

    }
}
