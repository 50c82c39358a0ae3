/*
 * Wraps a single read or write on a MemoryTransport's pipe as a Callable, so MemoryTransport can
 * run it on its executor and wait for the result with a timeout.
 */
package transport.memory;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TransportIoTask implements Callable {
    public final byte[] buffer;
    public final MemoryTransport transport;
    public final int operation;
    public final int offset;
    public final int length;


    public TransportIoTask(MemoryTransport transport, byte[] buffer, int offset, int length, int operation) {
        this.operation = operation;
        this.transport = transport;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    // Operation 0 reads into the buffer, any other value writes from it.
    public final Integer perform() throws IOException{
        switch (operation){
            case 0:
                // Returns the number of bytes read, which may be less than length, or -1 once the
                // writing end has been closed and the buffer is empty.
                return MemoryTransport.getInputStream(transport).read(buffer, offset, length);
            default:
                MemoryTransport.getOutputStream(transport).write(buffer, offset, length);
                // A write reports 0 so the Future always carries an Integer, which
                // MemoryTransport.write ignores.
                return 0;
        }
    }

    @Override
    public final Object call() throws IOException {
        return perform();
    }
}
