package app.transport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Client end of the in-process object cache: a service served through the cache puts its
 * context (the handler object) into cache under its sid, and a client holding a CacheTransport
 * calls that object directly instead of sending bytes.
 */
public final class CacheTransport extends TTransport {
    public static final Map<String, Object> cache = new ConcurrentHashMap<>();

    public final String objectCacheKey;

    public CacheTransport(String objectCacheKey) {
        this.objectCacheKey = objectCacheKey;
    }

    @Override
    public boolean isOpen() {
        return cache.containsKey(objectCacheKey);
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException(TTransportException.UNKNOWN, "Object cache transport carries no bytes: " + objectCacheKey);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        throw new TTransportException(TTransportException.UNKNOWN, "Object cache transport carries no bytes: " + objectCacheKey);
    }
}
