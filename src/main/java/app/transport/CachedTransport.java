package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Server side of the in-process object cache. A service given this transport is not listened
 * for: the server puts the service's context into CacheTransport.cache instead.
 */
public final class CachedTransport extends TServerTransport {
    public final String serviceId;

    public CachedTransport(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void listen() {
    }

    @Override
    protected TTransport acceptImpl() throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "Object cache transport accepts no connections: " + serviceId);
    }

    @Override
    public void close() {
    }
}
