package adb;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** One ADB stream (such as "shell:") of a {@link Session}; the session's reader fills and readies it. */
public final class Stream implements Closeable {
    private static final byte[] END = new byte[0];

    public final Session session;
    public final int localId;
    public volatile int remoteId;
    /** Set by each OKAY from the device: the stream is open and may take the next write. */
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public volatile boolean closed;
    private final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    public Stream(Session session, int localId) {
        this.session = session;
        this.localId = localId;
    }

    /** Data the device wrote to this stream. */
    public void append(byte[] data) {
        received.add(data);
    }

    /** Acknowledges the device's write. */
    public void finish() throws IOException {
        session.send(Protocol.pack(Protocol.OKAY, localId, remoteId, null));
    }

    /** Blocks until the device writes to the stream; throws once it is closed. */
    public byte[] read() throws IOException, InterruptedException {
        byte[] data = received.take();
        if (data == END) {
            received.add(END);
            throw new IOException("Stream closed");
        }
        return data;
    }

    /** Sends data once the device has acknowledged the previous write. */
    public synchronized void write(byte[] data) throws IOException, InterruptedException {
        while (!ready.get() && !closed) {
            wait();
        }
        if (closed) {
            throw new IOException("Stream closed");
        }
        ready.set(false);
        session.send(Protocol.pack(Protocol.WRTE, localId, remoteId, data));
    }

    /** Marks the stream closed (byRemote: the device closed it) and wakes its readers and writers. */
    public synchronized void close(boolean byRemote) {
        closed = true;
        received.add(END);
        notifyAll();
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        close(false);
        session.streams.remove(localId);
        session.send(Protocol.pack(Protocol.CLSE, localId, remoteId, null));
    }
}
