package app.transport2;

import com.facebook.appevents.AppChecks;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

import org.apache.thrift.transport.TTransportException;

/**
 * UDP client Transport. If used, writes the data in the buffer and sends the complete buffer
 * if flush is called. Does not cache the data.
 */
public final class UdpClientTransport extends UdpTransportBase {
    /**
     * Writes accumulate in the buffer until flush, and each flush sends them as one datagram.
     */
    public final Object lock = new Object();
    public final ByteBuffer buffer;
    public final InetSocketAddress remoteAddress;


    /**
     * Creates a client transport for the given remote host and port.
     */
    public UdpClientTransport(String ipAddress, int port) {
        if (AppChecks.isNullOrEmpty(ipAddress)) {
            throw new IllegalArgumentException("Remote host cannot be null");
        }

        remoteAddress = new InetSocketAddress(ipAddress, port);
        // No socket exists until open is called. flush uses the socket directly, so open must come
        // first.
        this.socket = null;

        synchronized (lock) {
            buffer = ByteBuffer.wrap(new byte[UdpServerTransport.BUFFER_SIZE]);
        }
    }

    /**
     * Not supported. A UDP Client cannot read data.
     * @param buf input data
     * @param off offset
     * @param len number of bytes to read
     * @throws UnsupportedOperationException if called.
     */
    @Override
    public int read(byte[] buf, int off, int len) {
        throw new UnsupportedOperationException("Read is not supported on an UDP Client");
    }

    /**
     * Writes to a buffer.
     * @param buf input data
     * @param off offset
     * @param len number of bytes to write
     */
    @Override
    public void write(byte[] buf, int off, int len) throws TTransportException {
        synchronized (lock) {
            try {
                // ByteBuffer.put transfers nothing when the data does not fit, so bytes written
                // earlier stay intact. The limit is 65536 bytes in total since the last flush.
                buffer.put(buf, off, len);
            } catch (BufferOverflowException e) {
                throw new TTransportException("Messages more than 65536 are not supported. Failed message size :" + len);
            }
        }
    }

    /**
     * Sends the buffered data as a single datagram to the remote address and clears the buffer.
     */
    @Override
    public void flush() throws TTransportException {
        synchronized (lock) {
            try {
                ((Buffer) buffer).flip();
                int length = buffer.limit();
                byte data[] = new byte[length];
                buffer.get(data, 0, buffer.limit());
                DatagramPacket packet = new DatagramPacket(data, 0, length, remoteAddress);
                socket.send(packet);
            } catch (IOException e) {
                throw new TTransportException("Exception when writing data from UDP Socket", e);
            } finally {
                ((Buffer) buffer).clear();
            }
        }
    }
}
