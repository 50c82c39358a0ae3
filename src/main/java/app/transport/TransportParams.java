package app.transport;

import app.device.RouteInfo;

/**
 * Parameters for a channel factory's client transport: the route to connect to and the timeouts.
 */
public final class TransportParams {
    public RouteInfo routeInfo;
    public int connectTimeout;
    public int readTimeout;
    public int retryCount;

    public TransportParams() {
    }

    public TransportParams(TransportParams other) {
        this.routeInfo = other.routeInfo;
        this.connectTimeout = other.connectTimeout;
        this.readTimeout = other.readTimeout;
        this.retryCount = other.retryCount;
    }
}
