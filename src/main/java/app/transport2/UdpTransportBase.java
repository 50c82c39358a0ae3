package app.transport2;

import java.net.DatagramSocket;
import java.net.SocketException;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import logging.Logger2;

/**
 * Base class for UDP server and client transport. Contains the UDP socket instance that is responsible
 * for reading and writing data from the network.
 */
public abstract class UdpTransportBase extends TTransport {
    private static final String TAG = "TUdpBase";
    public volatile DatagramSocket socket = null;

    /**
     * Open an UDP socket( if not opened already)
     * @throws TTransportException if socket cannot be initialized.
     */
    @Override
    public void open() throws TTransportException {
        // Idempotent. An existing socket is kept, so repeated open calls do not leak sockets.
        if (socket == null) {
            try {
                socket = new DatagramSocket();
                socket.setTrafficClass(0x10);
            } catch (SocketException e) {
                throw new TTransportException("Could not open a datagram socket");
            }
        }
    }

    /**
     * Whether the socket is open, ready for communication.
     * @return true if socket is open and ready, false otherwise
     */
    @Override
    public final boolean isOpen() {
        // A closed socket also counts as not open, even if the field has not been cleared yet.
        return socket != null && !socket.isClosed();
    }

    /**
     * Close the socket.
     */
    @Override
    public void close() {
        if (socket != null) {
            socket.close();
            // Cleared so that isOpen reports false and a later open creates a fresh socket.
            socket = null;
            Logger2.info(TAG, "Closing the Datagram socket", null);
        }
    }
}
