/*
 * Serialises outgoing packets, performs the connect handshake and opens numbered streams.
 * connect() has to run first, because it starts the reader thread that must wake the waits in
 * connect() and open(). Each opened Stream is registered in streams under its local id, and
 * close() stops that thread and the socket.
 */
package adb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

import app.tvconnect.BackgroundTask;

/**
 * One ADB connection over a socket. connect() sends CNXN and waits until the device accepts this
 * app's key (the reader thread, BackgroundTask kind 8, answers AUTH and marks CNXN); open() opens a
 * stream such as "shell:".
 */
public final class Session {
    public KeyPairHolder keys;
    public Socket socket;
    public InputStream input;
    public OutputStream output;
    public Thread readerThread;
    public final ConcurrentHashMap<Integer, Stream> streams = new ConcurrentHashMap<>();
    public boolean authorized;
    public boolean keySent;
    public boolean strict;
    public boolean broken;
    public boolean connected;
    private int lastLocalId;

    public void send(byte[] packet) throws IOException {
        // Locking on output keeps one thread's whole packet from interleaving with another
        // thread's bytes.
        synchronized (output) {
            output.write(packet);
            output.flush();
        }
    }

    public void connect() throws IOException, InterruptedException {
        connected = true;
        // CNXN is sent before the reader thread exists; the reply waits in the socket until that
        // thread reads it.
        send(Protocol.pack(Protocol.CMD_CNXN, Protocol.VERSION, Protocol.MAX_PAYLOAD, Protocol.BYTES));
        readerThread = new Thread(new BackgroundTask(8, this, this));
        readerThread.start();
        synchronized (this) {
            // The loop repeats after spurious wake-ups and ends only when another thread sets
            // authorized or clears connected and calls notify on this session.
            while (!authorized && connected) {
                wait();
            }
        }
        // Leaving the wait with connected cleared means the handshake ended without authorization.
        if (!authorized) {
            throw new IOException("Connection failed");
        }
    }

    public Stream open(String destination) throws IOException, InterruptedException {
        Stream stream;
        synchronized (this) {
            // Ids come from a counter bumped under the lock, so they are unique and start at 1;
            // the stream is in the map before OPEN is sent.
            stream = new Stream(this, ++lastLocalId);
            streams.put(stream.localId, stream);
        }
        send(Protocol.pack(Protocol.CMD_OPEN, stream.localId, 0, (destination + "\0").getBytes()));
        synchronized (stream) {
            while (!stream.ready.get() && !stream.closed) {
                stream.wait();
            }
        }
        // A stream closed before it became ready means the open did not succeed, reported as an
        // IOException.
        if (stream.closed) {
            throw new IOException("Stream open refused");
        }
        return stream;
    }

    public void close() throws IOException {
        if (readerThread != null) {
            readerThread.interrupt();
        }
        // Interrupting alone does not unblock a socket read; closing the socket makes a blocked
        // read throw.
        socket.close();
    }
}
