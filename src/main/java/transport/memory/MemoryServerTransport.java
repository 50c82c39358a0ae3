/*
 * Accepts in-process connections for one service ID: listen publishes the server in the shared
 * registry, client transports hand over their partner ends through enqueue, and acceptImpl takes
 * them off a bounded queue, applies the server timeout and opens them. close unregisters, clears
 * running and drops the POISON marker into the queue, so a thread blocked in take wakes up and
 * returns null.
 */
package transport.memory;

import androidx.work.MemoryTransportRegistry;

import logging.Logger2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class MemoryServerTransport extends TServerTransport {
    /**
     * Sentinel queued by close; it has no registry and no peer, and acceptImpl returns null on
     * seeing it without opening it.
     */
    public final static MemoryTransport POISON = new MemoryTransport(null, "poison", 0, false);
    /**
     * Holds at most 200 pending connections; a further enqueue waits up to one second and then
     * fails as busy.
     */
    public final LinkedBlockingQueue connections = new LinkedBlockingQueue(200);
    public final MemoryTransportRegistry registry;
    public final String serviceId;
    public final int timeout;
    public volatile boolean running = false;

    public MemoryServerTransport(final MemoryTransportRegistry serviceRegistry, final String serviceId, final int timeout) {
        this.registry = serviceRegistry;
        this.serviceId = serviceId;
        this.timeout = timeout;
    }

    public final void enqueue(MemoryTransport connection) throws TTransportException {
        if (!running) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Server socket is not running");
        }

        try {
            if(!connections.offer(connection, 1000L, TimeUnit.MILLISECONDS)){
                throw new TTransportException("Connection failed. Server transport is busy.");
            }
        } catch (InterruptedException e) {
            throw new TTransportException("Interrupted when making connection");
        }catch (NullPointerException e){
            throw new TTransportException("Transport is null");
        }
    }

    @Override
    public final TTransport acceptImpl() throws TTransportException {
        if (!running) {
            throw new TTransportException(6, "Can't accept while TWpMemoryServerTransport closed! ");
        }

        try {
            final MemoryTransport connection = (MemoryTransport) connections.take();
            // running is checked again because close may have run while this thread was blocked;
            // any connections still queued are discarded along with the marker.
            if (!running || connection == POISON) {
                connections.clear();
                return null;
            }

            // The server's timeout replaces the one the partner was created with, before the
            // partner is opened.
            connection.timeout = timeout;
            connection.open();

            return connection;
        } catch (InterruptedException e) {
            Logger2.info("TWpMemoryServerTransport","Server socket interrupted", null);
        }

        return null;
    }

    @Override
    public final void close() {
        if (running) {
            Logger2.debug("TWpMemoryServerTransport","Closing server transport " + serviceId, null);
            synchronized (registry) {
                if (serviceId != null) {
                    registry.transports.remove(serviceId);
                }
            }

            // From this point enqueue rejects new connections with NOT_OPEN.
            running = false;

            connections.offer(POISON);
        }
    }

    @Override
    public final void interrupt() {
        close();
    }

    @Override
    public final void listen() {
        // running is set before registration, so a client that finds this entry can enqueue at
        // once.
        running = true;

        synchronized (registry) {
            if (serviceId != null) {
                registry.transports.put(serviceId, this);
            }
        }
    }
}
