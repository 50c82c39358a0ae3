/*
 * Holds connection options as nullable flags and int timeouts where -1 means unset; the copy
 * constructor clones every field and validates the idle timeout.
 */
package app.glide;

import app.device.RouteInfo;

import util.ThriftHelper;

public final class ConnectionConfig {
    public final Boolean useSsl;
    public final Boolean useFramed;
    public String serverName;
    public final Boolean reuseConnection;
    public final int connectTimeout;
    public final int idleTimeout;
    public final int retryCount;
    public RouteInfo protocolFactory;

    /** No options set: null flags, and -1 (none) for the timeouts and the read timeout. */
    public ConnectionConfig() {
        this.useSsl = null;
        this.useFramed = null;
        this.reuseConnection = null;
        this.connectTimeout = -1;
        this.idleTimeout = -1;
        this.retryCount = -1;
    }

    /**
     * Copies all eight fields, including the two mutable references serverName and
     * protocolFactory, then rejects an idle timeout below zero unless it is exactly -1: -5 throws
     * IllegalArgumentException, while -1 and 0 pass.
     */
    public ConnectionConfig(ConnectionConfig source) {
        this.useSsl = source.useSsl;
        this.useFramed = source.useFramed;
        this.serverName = source.serverName;
        this.reuseConnection = source.reuseConnection;
        this.connectTimeout = source.connectTimeout;
        this.idleTimeout = source.idleTimeout;
        this.retryCount = source.retryCount;
        this.protocolFactory = source.protocolFactory;
        if(this.idleTimeout < 0 && this.idleTimeout != -1) {
            throw new IllegalArgumentException(ThriftHelper.concat("Invalid idle timeout value:", this.idleTimeout));
        }
    }
}
