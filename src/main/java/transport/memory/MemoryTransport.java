/*
 * Implements one end of an in-process Thrift connection over Java piped streams. A client end
 * built with withPeer true creates its partner on open, cross-connects the two pipes and hands the
 * partner to the server transport registered under the same serviceId; the server side then opens
 * that partner, which does no further pairing. Reads and writes run as TransportIoTask jobs on a
 * two-thread executor, so each blocking pipe call can be bounded by timeout milliseconds, and
 * close flushes, closes the streams and shuts that executor down.
 */
package transport.memory;

import androidx.work.MemoryTransportRegistry;

import logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;

public final class MemoryTransport extends TIOStreamTransport {
    public final String serviceId;
    public final MemoryTransportRegistry registry;
    public final ExecutorService executor;
    /**
     * Gates every read and write; open and close return early when it already holds the state they
     * would set.
     */
    public volatile boolean opened;
    /**
     * Set by the factory for client ends; it makes open create, wire and enqueue a partner.
     */
    public boolean hasPeer;
    public int timeout;
    
    public MemoryTransport(MemoryTransportRegistry registry, String serviceId, int timeoutMillis, boolean withPeer) {
        opened = false;
        this.registry = registry;
        // Only the output pipe exists at construction; the input pipe is attached in open once a
        // partner exists.
        outputStream_ = new PipedOutputStream();
        timeout = timeoutMillis;
        this.serviceId = serviceId;
        hasPeer = withPeer;
        // Two threads let a read and a write wait on the pipes at the same time.
        executor = Executors.newFixedThreadPool(2);
    }
    
    public static InputStream getInputStream(MemoryTransport memoryTransport) {
        return memoryTransport.inputStream_;
    }

    public static OutputStream getOutputStream(MemoryTransport memoryTransport) {
        return memoryTransport.outputStream_;
    }

    @Override
    public final void close() {
        if (!opened) {
            return;
        }

        try {
            // Flushing first pushes buffered bytes to the partner before the pipe closes; a flush
            // failure is only logged so closing still proceeds.
            super.flush();
        } catch (TTransportException e) {
            Logger2.debug("TWpMemoryTransport","Error when flushing", null);
        }
        super.close();
        opened = false;
        // Shut down last; tasks already submitted may still finish, but no new read or write task
        // is accepted.
        executor.shutdown();
    }

    @Override
    public final boolean isOpen() {
        return opened;
    }

    @Override
    public final void open() throws TTransportException {
        if (!opened) {
            super.open();
            opened = true;
            if (hasPeer) {
                final MemoryTransport peer = new MemoryTransport(registry, serviceId, timeout, false);
                try {
                    // Cross-wiring: the partner reads what this end writes, and this end reads
                    // what the partner writes.
                    peer.inputStream_ = new PipedInputStream((PipedOutputStream) outputStream_);
                    inputStream_ = new PipedInputStream((PipedOutputStream) peer.outputStream_);
                } catch (IOException e) {
                    throw new TTransportException(TTransportException.UNKNOWN, "Error paring transport streams", e);
                }

                // The registry lock is held across the lookup and the handoff, so the server entry
                // cannot be removed from the map between them.
                synchronized (registry) {
                    if (serviceId == null) {
                        throw new TTransportException(TTransportException.UNKNOWN, "Invalid input when adding incoming connection");
                    }

                    if (!serviceId.equals(peer.serviceId)) {
                        throw new TTransportException(TTransportException.UNKNOWN, "Service ID's don't match when adding incoming connection");
                    }

                    // A client opened before the server's listen call fails here with NOT_OPEN,
                    // after its own pipes are already wired and opened is true.
                    if (!registry.transports.containsKey(serviceId)) {
                        throw new TTransportException(TTransportException.NOT_OPEN, "Server socket is not running");
                    }

                    ((MemoryServerTransport) registry.transports.get(serviceId)).enqueue(peer);
                }
            }
        }
    }

    @Override
    public final int read(byte[] buf, int offset, int length) throws TTransportException {
        if (!opened) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Transport is not open");
        }

        try {
            // The caller waits at most timeout milliseconds for the pipe read; the task's Integer
            // is the byte count, or -1 once the partner's output is closed and drained.
            return (Integer) executor.submit(new TransportIoTask(this, buf, offset, length, 0)).get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new TTransportException(TTransportException.UNKNOWN, "Interrupted when reading",e);
        } catch (ExecutionException e) {
            throw new TTransportException(TTransportException.UNKNOWN, "Execution exception when reading",e);
        } catch (TimeoutException e) {
            throw new TTransportException(TTransportException.TIMED_OUT, "Timed out when reading",e);
        } catch (Exception e) {
            // Any other exception, such as a rejection by a shut-down executor, is reported as
            // END_OF_FILE.
            throw new TTransportException(TTransportException.END_OF_FILE, "Exception when reading",e);
        }
    }

    @Override
    public final void write(byte[] buf, int offset, int length) throws TTransportException {
        if (!opened) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Transport is not open");
        }

        try {
            // A write to a full pipe buffer blocks until the partner reads, so a partner that
            // stops reading makes this call time out.
            executor.submit(new TransportIoTask(this, buf, offset, length, 1)).get(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw new TTransportException(TTransportException.UNKNOWN, "Interrupted when writing",e);
        } catch (ExecutionException e) {
            throw new TTransportException(TTransportException.UNKNOWN, "Execution exception when writing", e);
        } catch (TimeoutException e) {
            throw new TTransportException(TTransportException.TIMED_OUT, "Timed out when writing", e);
        } catch (Exception e){
            throw new TTransportException(TTransportException.END_OF_FILE, "Exception when writing", e);
        }
    }
}
