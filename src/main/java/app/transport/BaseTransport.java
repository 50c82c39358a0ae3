package app.transport;

import org.apache.thrift.transport.TTransport;

/**
 * A transport layered over another one (the delegate) that does the actual I/O.
 */
public abstract class BaseTransport extends TTransport {
    public TTransport delegate;

    public BaseTransport(TTransport delegate) {
        this.delegate = delegate;
    }

    /** The app id of the peer, when the underlying transport knows it. */
    public String getPeerAppId() {
        return (delegate instanceof BaseTransport) ? ((BaseTransport) delegate).getPeerAppId() : null;
    }
}
