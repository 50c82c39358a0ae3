package adb;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

import app.tvconnect.BackgroundTask;

/**
 * A connection to a device's adbd: connect() sends CNXN and waits until the reader thread
 * (BackgroundTask kind 8) has answered AUTH and seen the device's CNXN; open() starts a stream.
 */
public final class Session implements Closeable {
    public KeyPairHolder keys;
    public Socket socket;
    public InputStream input;
    public OutputStream output;
    public Thread readerThread;
    public final ConcurrentHashMap<Integer, Stream> streams = new ConcurrentHashMap<>();
    public boolean authorized;
    /** A signature was sent; a second token means the device doesn't know the key yet. */
    public boolean keySent;
    /** When set, an unknown key fails the connection instead of offering the public key. */
    public boolean strict;
    public boolean broken;
    public boolean connected;
    private int lastLocalId;

    public void connect() throws IOException, InterruptedException {
        send(Protocol.pack(Protocol.CNXN, Protocol.VERSION, Protocol.MAX_DATA, Protocol.BYTES));
        connected = true;
        readerThread = new Thread(new BackgroundTask(8, this, this));
        readerThread.start();
        synchronized (this) {
            while (!authorized && connected) {
                wait();
            }
        }
        if (!authorized) {
            throw new IOException("Connection failed");
        }
    }

    public Stream open(String destination) throws IOException, InterruptedException {
        Stream stream;
        synchronized (this) {
            stream = new Stream(this, ++lastLocalId);
        }
        streams.put(stream.localId, stream);
        send(Protocol.pack(Protocol.OPEN, stream.localId, 0, (destination + "\0").getBytes("UTF-8")));
        synchronized (stream) {
            while (!stream.ready.get() && !stream.closed) {
                stream.wait();
            }
        }
        if (stream.closed) {
            throw new IOException("Stream open failed: " + destination);
        }
        return stream;
    }

    public void send(byte[] message) throws IOException {
        synchronized (output) {
            output.write(message);
            output.flush();
        }
    }

    @Override
    public void close() throws IOException {
        if (readerThread != null) {
            readerThread.interrupt();
        }
        socket.close();
    }
}
