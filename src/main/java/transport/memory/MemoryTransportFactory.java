/*
 * Creates memory-channel client and server transports that all share one static registry, so a
 * client finds its server purely by serviceId within the same process. Non-positive timeouts
 * become 10800000 ms (three hours) on both sides, and the factory reports a priority option of 1
 * for ordering channels; start and stop have nothing to manage.
 */
package transport.memory;

import androidx.work.MemoryTransportRegistry;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

import app.transport.AccessRequest;
import app.transport.Channel2;
import app.transport.ChannelCapabilities;
import app.transport.ChannelOption;

public final class MemoryTransportFactory implements AccessRequest {
    /**
     * Static so every factory instance, and every transport it makes, sees the same
     * serviceId-to-server map.
     */
    public static final MemoryTransportRegistry registry = new MemoryTransportRegistry(1);

    @Override
    public final TServerTransport createServer(int timeoutMillis, String serviceId) {
        return createServerTransport(timeoutMillis, serviceId);
    }

    @Override
    public final ChannelCapabilities getOptions() {
        ChannelCapabilities capabilities =  new ChannelCapabilities();
        capabilities.options.put(ChannelOption.PRIORITY, new Integer(1));
        return capabilities;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String getName() {
        return "memory";
    }

    @Override
    public final int compareTo(Object o) {
        int result = 0;

        Channel2 memory = (Channel2) o;

        // Subtracts the other channel's priority from the one in this factory's options; with 1
        // here and 3 there the result is -2, which orders this channel first in an ascending sort.
        // An argument that is not a Channel2 throws ClassCastException.
        result = (this.getOptions().getPriority() - memory.getCapabilities().getPriority());

        return result;
    }

    @Override
    public final TTransport createClientTransport(int timeoutMillis, String serviceId) {
        final int defaultTimeout = 10800000;
        if (timeoutMillis <= 0) {
            timeoutMillis = defaultTimeout;
        }
        // withPeer true makes the transport create and enqueue its server-side partner when it is
        // opened.
        MemoryTransport memoryTransport = new MemoryTransport(registry, serviceId, timeoutMillis, true);
        return memoryTransport;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final TServerTransport createServerTransport(int timeoutMillis, String serviceId){
        final int defaultTimeout = 10800000;
        if (timeoutMillis <= 0) {
            timeoutMillis = defaultTimeout;
        }
        MemoryServerTransport me = new MemoryServerTransport(registry, serviceId, timeoutMillis);
        return me;
    }

    @Override
    public final TTransport createTransport(int timeoutMillis, String serviceId) {
        return createClientTransport(timeoutMillis, serviceId);
    }
}
