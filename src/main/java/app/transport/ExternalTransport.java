package app.transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Server transport of an external channel: listens and accepts through the channel factory's
 * server transport (the delegate) and remembers the channel it serves.
 */
public final class ExternalTransport extends TServerTransport {
    public final TServerTransport delegate;
    public final String channel;
    public final boolean secure;

    public ExternalTransport(TServerTransport delegate, String channel, boolean secure) {
        this.delegate = delegate;
        this.channel = channel;
        this.secure = secure;
    }

    @Override
    public void listen() throws TTransportException {
        delegate.listen();
    }

    @Override
    protected TTransport acceptImpl() throws TTransportException {
        return delegate.accept();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void interrupt() {
        delegate.interrupt();
    }
}
