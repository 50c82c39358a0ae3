/*
 * Bundles what one callback endpoint needs: a Thrift connection built from the callback and client
 * factory, which tasks may replace, a single-thread executor of its own, and an active flag that
 * starts true.
 */
package app.registrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.device.DeviceCallback;
import app.glide.NamedThreadFactory;
import app.glide.ThreadUtils;
import app.glide.ThriftConnection;

import org.apache.thrift.TServiceClientFactory;

public final class CallbackConnectionData {
    public ThriftConnection cache;

    public final ExecutorService executor;

    /**
     * ServiceDiscoveryTask reads this while holding this object's lock and skips connecting when
     * it is false.
     */
    public boolean active;

    public CallbackConnectionData(DeviceCallback cb, TServiceClientFactory<?> clientFactory) {
        this.cache = new ThriftConnection(cb, clientFactory);
        // reading the shared scheduler makes sure ThreadUtils is initialised first
        ScheduledExecutorService scheduler = ThreadUtils.mainScheduler;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("CallbackConnectionCache_Data"));
        this.active = true;
    }
}
