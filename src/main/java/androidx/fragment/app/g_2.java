package androidx.fragment.app;

import app.briredex.DeviceDiscoveryManager;
import app.briredex.DeviceFoundVerifier;
import app.device.AppInfo2;
import app.device.Description;
import app.device.Device2;
import app.registrar.DeviceEntry;
import app.registrar.DiscoveryController;
import app.registrar.EndpointDiscoveryService;
import app.registrar.JmdnsConfig;
import app.registrar.JmdnsServiceInfo;
import app.registrar.RegistrarService;
import app.registrar.StringBuilderUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import logging.Logger2;
import org.apache.thrift.TException;

/**
 * The app's device-discovery manager (the shrinker placed it in this package). The primary manager
 * holds the registrar (c), the discovery store (d), the endpoint registry (e), the connectivity
 * verifier (f), its lock (g) and the secondary manager (h). The secondary manager keeps its channel
 * list in f and its lock in g. A connect request from the device list holds the activity (h), the
 * device (d), the status view (f) and the progress bar (g).
 */
public final class g_2 implements JmdnsServiceInfo {
    /** The explorers, keyed by name ("mdns", ...). */
    public static final ConcurrentHashMap explorers = new ConcurrentHashMap();

    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;

    public g_2(RegistrarService registrar, EndpointDiscoveryService endpoints) {
        this.c = registrar;
        this.d = registrar.deviceStore;
        this.e = endpoints;
        this.g = new Object();
        this.f = new DeviceDiscoveryManager(this);
        g_2 secondary = new g_2();
        secondary.c = registrar;
        secondary.d = registrar.deviceStore;
        ArrayList channels = new ArrayList();
        channels.add("inet");
        channels.add("cloud");
        secondary.f = channels;
        this.h = secondary;
    }

    private g_2() {
        this.g = new Object();
    }

    /** The names of all explorers. */
    public static List i() {
        return new ArrayList(explorers.keySet());
    }

    public static DiscoveryController k(String name) {
        return name == null ? null : (DiscoveryController) explorers.get(name);
    }

    public static Collection l() {
        return explorers.values();
    }

    /** The explorers that serve the channel (an explorer's id is its channel). */
    public static HashSet m(String channel) {
        HashSet set = new HashSet();
        for (DiscoveryController explorer : (Collection<DiscoveryController>) explorers.values()) {
            if (explorer.getId().equals(channel)) {
                set.add(explorer);
            }
        }
        return set;
    }

    // A null list names every explorer. An unknown name is an IllegalStateException.
    private static List resolve(List names) {
        List explorerList = new ArrayList();
        for (String name : (List<String>) (names == null ? i() : names)) {
            DiscoveryController explorer = k(name);
            if (explorer == null) {
                throw new IllegalStateException("No explorer named " + name);
            }
            explorerList.add(explorer);
        }
        return explorerList;
    }

    /** Starts a search on the named explorers. */
    public static void s(List names, boolean filterSvcs) {
        for (DiscoveryController explorer : (List<DiscoveryController>) resolve(names)) {
            explorer.pause();
        }
    }

    /** Cancels the search on the named explorers. */
    public static void t(List names) {
        for (DiscoveryController explorer : (List<DiscoveryController>) resolve(names)) {
            explorer.resume();
        }
    }

    /** Turns discoverability on or off on the named explorers; returns the names that failed. */
    public static List d(List names, boolean discoverable) {
        List failed = new ArrayList();
        for (String name : (List<String>) names) {
            DiscoveryController explorer = k(name);
            try {
                if (discoverable) {
                    explorer.stopSearch();
                } else {
                    explorer.resume();
                }
            } catch (RuntimeException ex) {
                Logger2.warn("DiscoveryManager", "Fail to change discoverability on " + name, ex);
                failed.add(name);
            }
        }
        return failed;
    }

    public static void u(String action, List failed) {
        if (!failed.isEmpty()) {
            throw new IllegalStateException(action + " failed on explorers " + failed);
        }
    }

    /** Starts every explorer and the connectivity verifier. */
    public void r() {
        Logger2.info("DiscoveryManager", "Starting explorers", null);
        for (DiscoveryController explorer : (Collection<DiscoveryController>) explorers.values()) {
            explorer.setup(this, (RegistrarService) this.c);
        }
        ((DeviceDiscoveryManager) this.f).start();
    }

    /** Announces this device's discovery records on every explorer. */
    public void o(boolean alsoOnCloud) {
        for (DiscoveryController explorer : (Collection<DiscoveryController>) explorers.values()) {
            explorer.stopSearch();
        }
    }

    /** Queues the devices' channels for the connectivity check. */
    public void v(List devices) {
        DeviceDiscoveryManager verifier = (DeviceDiscoveryManager) this.f;
        if (verifier.running) {
            ((DeviceFoundVerifier) verifier.secondary).queue.addAll(DeviceFoundVerifier.collectChannelKeys(devices));
        }
    }

    public Device2 j(String uuid) throws TException {
        JmdnsConfig store = (JmdnsConfig) this.d;
        synchronized (store) {
            DeviceEntry entry = store.getEntry(uuid);
            return entry == null ? null : entry.getDevice();
        }
    }

    /** Stops the secondary manager: drops the devices it found. */
    public void h() {
        JmdnsConfig store = (JmdnsConfig) this.d;
        synchronized (store) {
            String localUuid = com.bumptech.glide.d_2.getLocalDeviceUuid();
            DeviceEntry localEntry = store.getEntry(localUuid);
            store.callbacks.clear();
            if (localEntry != null) {
                store.callbacks.put(localUuid, localEntry);
            }
        }
    }

    /** A device was found on the explorer. Returns true when it is new or changed. */
    public boolean e(DiscoveryController explorer, Device2 device) {
        JmdnsConfig store = (JmdnsConfig) this.d;
        synchronized (store) {
            DeviceEntry entry = store.getEntry(device.uuid);
            if (entry != null && device.sameAs(entry.getDevice())) {
                return false;
            }
            store.putDevice(device);
            return true;
        }
    }

    /** The device was lost on the explorer: its services are reported lost and it is dropped. */
    public void f(DiscoveryController explorer, Device2 device) {
        JmdnsConfig store = (JmdnsConfig) this.d;
        List services;
        synchronized (store) {
            DeviceEntry entry = (DeviceEntry) store.callbacks.remove(device.uuid);
            services = entry == null ? new ArrayList() : entry.getServices();
        }
        for (Description description : (List<Description>) services) {
            ((RegistrarService) this.c).notifyServiceLost(explorer, description, device);
            updateEndpoints(explorer, description, device, 2);
        }
    }

    /** A service of the device was found on the explorer. */
    public void p(DiscoveryController explorer, Description description, Device2 device) {
        Description previous = ((JmdnsConfig) this.d).findDescription(device.uuid, description.sid);
        ((JmdnsConfig) this.d).add(description, device);
        if (!description.equals(previous)) {
            updateEndpoints(explorer, description, device, previous == null ? 0 : 1);
        }
    }

    /** A service of the device was lost on the explorer. */
    public void q(DiscoveryController explorer, Description description, Device2 device) {
        ((JmdnsConfig) this.d).removeDescription(device.uuid, description.sid);
        ((RegistrarService) this.c).notifyServiceLost(explorer, description, device);
        updateEndpoints(explorer, description, device, 2);
    }

    /** Hands one added (0), changed (1) or lost (2) service of the device to the endpoint filters (e). */
    private void updateEndpoints(DiscoveryController explorer, Description description, Device2 device, int change) {
        if (!(this.e instanceof EndpointDiscoveryService)) {
            return;
        }
        StringBuilderUtils update = new StringBuilderUtils();
        update.deviceServices = new AppInfo2(device, ((JmdnsConfig) this.d).getServices(device.uuid));
        HashMap services = new HashMap();
        services.put(description.sid, description);
        if (change == 0) {
            update.addedServices = services;
        } else if (change == 1) {
            update.changedServices = services;
        } else {
            update.removedServices = services;
        }
        update.channels = new ArrayList();
        update.channels.add(explorer.getId());
        ArrayList updates = new ArrayList();
        updates.add(update);
        ((EndpointDiscoveryService) this.e).updateServices(updates);
    }
}
