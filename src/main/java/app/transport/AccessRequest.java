package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

/**
 * An in-process channel (the "memory" channel): it makes client and server transports for a
 * service id. A service's getAccessLevel decides which of these channels it is offered on.
 */
public interface AccessRequest extends Channel2, Comparable {
    TServerTransport createServer(int timeoutMillis, String serviceId);

    ChannelCapabilities getOptions();

    boolean isSupported();

    String getName();

    TTransport createClientTransport(int timeoutMillis, String serviceId);

    TServerTransport createServerTransport(int timeoutMillis, String serviceId);

    TTransport createTransport(int timeoutMillis, String serviceId);

    void start();

    void stop();

    @Override
    default ChannelCapabilities getCapabilities() {
        return getOptions();
    }

    @Override
    default String getChannelId() {
        return getName();
    }

    @Override
    default boolean isEnabled() {
        return isSupported();
    }
}
