package app.transport2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.apache.thrift.transport.TTransportException;

import app.glide.TaskExecutor;

import logging.Logger2;

/**
 * UDP server Transport. It is the UDP transport that has the background thread
 * reading the data and making it available.
 */
public final class UdpServerTransport extends UdpTransportBase {
    private static final String TAG = "TUdpReader";
    protected static final int BUFFER_SIZE = 65536;
    public final Object lock = new Object();
    public final TaskExecutor readerThread = new TaskExecutor("TUdpReader");
    public final ByteBuffer buffer;
    /**
     * Bytes from readOffset up to buffer.position() are unread. The reader thread appends at
     * position. All access to the buffer and readOffset happens under lock.
     */
    public int readOffset;

    public UdpServerTransport() {
        // wrapping of a byteArray always gives an array backed byte buffer, so no need to check for isArrayBacked.
        synchronized (lock) {
            buffer = ByteBuffer.wrap(new byte[BUFFER_SIZE]);
            readOffset = buffer.position();
        }
    }

    /**
     * Read the data at an offset(my current pos) and makes it available. Blocks the thread if
     * the data is not available.
     *
     * @param buf buffer to store the received data
     * @param off offset
     * @param len length of the data
     * @return length of the data read.
     */
    @Override
    public int read(byte[] buf, int off, int len) {
        synchronized (lock) {
            // There is a single wait with no retry loop. A wake-up without data, such as the final
            // notify when reading stops or an interrupt, makes read return 0.
            if (available() <= 0) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger2.info(TAG, "Exception when waiting for the data to become available", null);
                }
                if (available() <= 0) {
                    // interrupted or flushed.
                    return 0;
                }
            }

            int bytesAvailable = available();
            int pos = buffer.position();
            ((Buffer) buffer).position(readOffset);
            // The read is clipped to what is available. With 100 bytes available, a request for
            // 256 returns 100.
            if (len > bytesAvailable) {
                len = bytesAvailable;
            }

            buffer.get(buf, off, len);
            readOffset = buffer.position();
            ((Buffer) buffer).position(pos);
            return len;
        }
    }

    public final int available() {
        synchronized (lock) {
            return buffer.position() - readOffset;
        }
    }

    /**
     * Not supported. An UDP Server socket cannot write data to the client.
     * @param buf input data
     * @param off offset
     * @param len number of bytes to write
     * @throws UnsupportedOperationException if called.
     */
    @Override
    public void write(byte[] buf, int off, int len) {
        throw new UnsupportedOperationException("Write operation is not supported on an UDP Server Socket");
    }

    /**
     * Does nothing. An UDP Server socket does not write data to the client.
     */
    @Override
    public void flush() {
        // Do nothing here.
    }

    /**
     * Close the transport - Closes the socket. Stops the thread that reads the data.
     */
    @Override
    public void close() {
        // The socket is closed first so the pending receive fails and the reader loop exits before
        // the executor shuts down.
        super.close();
        readerThread.shutdown(2000L, 5000L);
    }

    /**
     * Creates a thread to read the data and opens a socket for reading the data.
     *
     * @throws TTransportException
     */
    @Override
    public void open() throws TTransportException {
        super.open();

        // Each open enqueues one reader task on a single-thread executor.
        synchronized (readerThread) {
            readerThread.initialize(1, false);
        }
        readerThread.enqueue(new UdpReaderThread(this));
    }
}
