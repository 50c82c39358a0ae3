/*
 * Runs as the body of a thread and pumps one direction of a transport pair. name only labels the
 * debug line logged when a transport error stops the copy.
 */
package relay;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import logging.Logger2;

/** Copies bytes one way, from one open transport to the other, until either side ends; then closes both. */
public final class ConnectionRelay implements Runnable {
    public final TTransport from;
    public final TTransport to;
    public final String name;

    public ConnectionRelay(TTransport from, TTransport to, String name) {
        this.from = from;
        this.to = to;
        this.name = name;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8192];
        try {
            int read;
            // The loop stops when a read returns zero or less. A thrown TTransportException stops
            // it too, and in either case the finally block closes both transports.
            while ((read = from.read(buffer, 0, buffer.length)) > 0) {
                to.write(buffer, 0, read);
                to.flush();
            }
        } catch (TTransportException e) {
            Logger2.debug("ConnectionRelay", name + " ended: " + e.getMessage(), null);
        } finally {
            from.close();
            to.close();
        }
    }
}
