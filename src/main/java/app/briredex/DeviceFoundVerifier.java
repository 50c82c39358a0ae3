package app.briredex;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.device.Device2;
import app.glide.TaskExecutor;

/**
 * Verifies a device is really found after a duration.
 */
public final class DeviceFoundVerifier {

    /**
     * queue holds DeviceChannelKey pairs waiting for the dispatcher. verifiedDevices maps each
     * pair to its ExpiryTimer and is changed under this verifier's monitor.
     */
    public static final long JOIN_TIMEOUT = TimeUnit.SECONDS.toMillis(2);
    public static final long SHUTDOWN_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    public static final long MAX_INTERVAL = TimeUnit.SECONDS.toMillis(30);

    public final androidx.fragment.app.ExplorerManager context;

    public final DeviceLostVerifier lostVerifier;

    public final LinkedBlockingQueue queue = new LinkedBlockingQueue<>();
    public final ConcurrentHashMap verifiedDevices = new ConcurrentHashMap<>();
	public final long maxExpiry = MAX_INTERVAL;

	public final TaskExecutor executor;

    public DeviceFoundDispatcher dispatcher;

    public DeviceFoundVerifier(androidx.fragment.app.ExplorerManager context, DeviceLostVerifier lostVerifier) {
        super();
        this.context = context;
        this.lostVerifier = lostVerifier;
        this.executor = new TaskExecutor("DeviceFoundVerifier");
    }

	/**
	 * Builds one key per device route except "wfd". Devices for which d_2.isLocalDevice returns true, or which
	 * have no routes, add nothing. A duplicate pair is stored once because keys compare by value.
	 */
	public static HashSet collectChannelKeys(List list) {
        HashSet resultSet = new HashSet();

        for (Object obj_device : list) {
	        Device2 device = (Device2) obj_device;
            if (!com.bumptech.glide.d_2.isLocalDevice(device) && device.routeCount() != 0) {
                Iterator iterator = device.routes.keySet().iterator();

                while (iterator.hasNext()) {
                    String route_name = (String) iterator.next();
                    if (!"wfd".equals(route_name)) {
                        resultSet.add(new DeviceChannelKey(device.uuid, route_name));
                    }
                }
            }
        }
        return resultSet;
    }
}
