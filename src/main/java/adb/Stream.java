package adb;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One ADB stream opened on a Session (such as "shell:"). ready is true while the device will
 * take the next WRTE; data the device writes is queued for read().
 */
public final class Stream {
    public final Session session;
    public final int localId;
    public int remoteId;
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public volatile boolean closed;
    private final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    public Stream(Session session, int localId) {
        this.session = session;
        this.localId = localId;
    }

    public void append(byte[] payload) {
        received.add(payload);
    }

    /** Acknowledges a WRTE from the device so that it sends the next one. */
    public void finish() throws IOException {
        session.send(Protocol.pack(Protocol.CMD_OKAY, localId, remoteId, null));
    }

    /** The next block the device wrote; null once the stream is closed and drained. */
    public byte[] read() throws InterruptedException {
        while (true) {
            byte[] data = received.poll(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (data != null) {
                return data;
            }
            if (closed) {
                return null;
            }
        }
    }

    public synchronized void write(byte[] data) throws IOException, InterruptedException {
        while (!ready.get() && !closed) {
            wait();
        }
        if (closed) {
            throw new IOException("Stream closed");
        }
        ready.set(false);
        session.send(Protocol.pack(Protocol.CMD_WRTE, localId, remoteId, data));
    }

    public synchronized void close(boolean byRemote) {
        closed = true;
        notifyAll();
        if (!byRemote) {
            try {
                session.send(Protocol.pack(Protocol.CMD_CLSE, localId, remoteId, null));
            } catch (IOException ignored) {
            }
        }
    }

    public void close() throws IOException {
        close(false);
    }
}
