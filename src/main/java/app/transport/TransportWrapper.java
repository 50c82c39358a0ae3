/*
 * Every read, write, flush and close goes straight to the delegate held by BaseTransport, and
 * isOpen reports the delegate's state. Only open adds a step, skipping a delegate that is already
 * open. The device and secure fields are set once at construction and only stored here.
 */
package app.transport;

import app.device.Device2;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Passes all I/O to the external channel's transport unchanged (no connection headers), keeping
 * the remote device it leads to.
 */
public final class TransportWrapper extends BaseTransport {
    public final Device2 device;
    public final boolean secure;

    public TransportWrapper(TTransport delegate, Device2 device, boolean secure) {
        super(delegate);
        this.device = device;
        this.secure = secure;
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public void open() throws TTransportException {
        // Opening only a closed delegate lets open be called again on a wrapper whose transport is
        // already connected, without opening that transport a second time.
        if (!delegate.isOpen()) {
            delegate.open();
        }
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TTransportException {
        return delegate.read(buf, off, len);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        delegate.write(buf, off, len);
    }

    @Override
    public void flush() throws TTransportException {
        delegate.flush();
    }
}
