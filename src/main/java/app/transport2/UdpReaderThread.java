/*
 * Background receive loop for UdpServerTransport. Each datagram is received into a private array
 * and then appended under the transport lock to the shared buffer, where position marks the end of
 * written data and readOffset the start of unread data. Blocked readers are woken with notifyAll.
 * The loop ends when cancel sets the flag and closes the socket, or when a receive fails after the
 * socket has closed.
 */
package app.transport2;

import java.net.DatagramPacket;
import java.nio.Buffer;
import java.nio.BufferOverflowException;

import app.glide.PooledTask;

import logging.Logger2;

/**
 * A thread that continuously reads data from the socket and pushes it to the buffer in the UDP Transport.
 */
public final class UdpReaderThread extends PooledTask {

    public final UdpServerTransport transport;
    /**
     * Volatile so that a stop request from cancel on another thread is seen by the loop.
     */
    public volatile boolean stopRequested = false;

    /**
     * Reader thread constructor.
     */
    public UdpReaderThread(UdpServerTransport readerThread) {
        super(0);
        this.transport = readerThread;
    }

    @Override
    public final void runTask() {
        // One array is reused for every packet; its bytes are copied into the shared buffer before
        // the next receive overwrites them.
        byte buffer[] = new byte[UdpServerTransport.BUFFER_SIZE];
        while (!stopRequested) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                transport.socket.receive(packet);

                if (packet.getLength() <= 0) {
                    continue;
                }

                synchronized (transport.lock) {
                    int oldpos = transport.buffer.position();
                    // Compacts unread bytes to the front when the packet does not fit, for example
                    // with position 65000, readOffset 64000 and a 1000-byte packet, only 536 bytes
                    // remain, so the 1000 unread bytes move to 0..1000 and 64536 become free.
                    if (packet.getLength() > transport.buffer.remaining()) {
                        //Flipping [ (limit = position ) and (Position = Previous offset(Unread - Reset)) ]
                        ((Buffer) transport.buffer).limit(transport.buffer.position());
                        ((Buffer) transport.buffer).position(transport.readOffset);
                        transport.buffer.compact();
                        transport.readOffset = 0;
                        oldpos = transport.buffer.position();
                    }

                    // This still fails only when unread data plus the packet exceed 65536; the put
                    // below then throws without copying anything, so the packet is dropped.
                    if (packet.getLength() > transport.buffer.remaining()) {
                        Logger2.error("TUdpReader", "Discarding UDP packet as the size is larger " +
                                "than buffer. Buffer Size :" + UdpServerTransport.BUFFER_SIZE + ". " +
                                "Received Packet Size :" + packet.getLength(), null);
                    }

                    try {
                        transport.buffer.put(packet.getData(), 0, packet.getLength());
                    } catch (BufferOverflowException e) {
                        Logger2.error("TUdpReader", "BufferOverflow: Discarding UDP packet as the size is larger " +
                                "than buffer. Buffer Size :" + UdpServerTransport.BUFFER_SIZE + ". " +
                                "Received Packet Size :" + packet.getLength(), null);
                    }

                    // Readers are woken only when bytes were added; oldpos is re-read after
                    // compaction so moving data alone does not count.
                    if (oldpos != transport.buffer.position()) {
                        transport.lock.notifyAll();
                    }
                }
            } catch (Exception e) {
                // While the socket is open, errors are logged and receiving continues; once it has
                // closed, the loop stops.
                if (!transport.isOpen()) {
                    // If the socket is closed, we stop the thread.
                    stopRequested = true;
                    Logger2.info("TUdpReader", "Socket closed already. Stopping continuous receive thread", null);

                } else {
                    Logger2.error("TUdpReader", "Exception when reading data from UDP Socket", e);
                }
            }
        }

        // A final wake-up lets readers blocked in read see that no more data will come instead of
        // waiting forever.
        synchronized (transport.lock) {
            transport.lock.notifyAll();
        }
    }

    @Override
    public final void cancel() {
        // Just close the socket, the running receive calls will get closed. Need not wait for the thread to complete.
        stopRequested = true;
        // Closing the socket makes a blocked receive throw, and the loop then exits because the
        // flag is set.
        transport.socket.close();
    }
}
