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
 * holds the registrar, the discovery store (deviceStore), the endpoint registry (endpoints), the
 * connectivity verifier (verifierOrChannels), its lock and the secondary manager (secondary). The
 * secondary manager keeps its channel list in verifierOrChannels and its lock in lock. A connect
 * request from the device list holds the activity (secondary), the device (deviceStore), the status
 * view (verifierOrChannels) and the progress bar (lock).
 */
public final class ExplorerManager implements JmdnsServiceInfo {
    /** The explorers, keyed by name ("mdns", ...). */
    public static final ConcurrentHashMap explorers = new ConcurrentHashMap();

    public Object registrar;
    public Object deviceStore;
    public Object endpoints;
    public Object verifierOrChannels;
    public Object lock;
    public Object secondary;

    public ExplorerManager(RegistrarService registrar, EndpointDiscoveryService endpoints) {
        this.registrar = registrar;
        this.deviceStore = registrar.deviceStore;
        this.endpoints = endpoints;
        this.lock = new Object();
        this.verifierOrChannels = new DeviceDiscoveryManager(this);
        ExplorerManager secondary = new ExplorerManager();
        secondary.registrar = registrar;
        secondary.deviceStore = registrar.deviceStore;
        ArrayList channels = new ArrayList();
        channels.add("inet");
        channels.add("cloud");
        secondary.verifierOrChannels = channels;
        this.secondary = secondary;
    }

    private ExplorerManager() {
        this.lock = new Object();
    }

    /** The names of all explorers. */
    public static List explorerNames() {
        return new ArrayList(explorers.keySet());
    }

    public static DiscoveryController getExplorer(String name) {
        return name == null ? null : (DiscoveryController) explorers.get(name);
    }

    public static Collection allExplorers() {
        return explorers.values();
    }

    /** The explorers that serve the channel (an explorer's id is its channel). */
    public static HashSet explorersForChannel(String channel) {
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
        for (String name : (List<String>) (names == null ? explorerNames() : names)) {
            DiscoveryController explorer = getExplorer(name);
            if (explorer == null) {
                throw new IllegalStateException("No explorer named " + name);
            }
            explorerList.add(explorer);
        }
        return explorerList;
    }

    /** Starts a search on the named explorers. */
    public static void startSearch(List names, boolean filterSvcs) {
        for (DiscoveryController explorer : (List<DiscoveryController>) resolve(names)) {
            explorer.pause();
        }
    }

    /** Cancels the search on the named explorers. */
    public static void cancelSearch(List names) {
        for (DiscoveryController explorer : (List<DiscoveryController>) resolve(names)) {
            explorer.resume();
        }
    }

    /** Turns discoverability on or off on the named explorers; returns the names that failed. */
    public static List setDiscoverable(List names, boolean discoverable) {
        List failed = new ArrayList();
        for (String name : (List<String>) names) {
            DiscoveryController explorer = getExplorer(name);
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

    public static void throwIfFailed(String action, List failed) {
        if (!failed.isEmpty()) {
            throw new IllegalStateException(action + " failed on explorers " + failed);
        }
    }

    /** Starts every explorer and the connectivity verifier. */
    public void start() {
        Logger2.info("DiscoveryManager", "Starting explorers", null);
        for (DiscoveryController explorer : (Collection<DiscoveryController>) explorers.values()) {
            explorer.setup(this, (RegistrarService) this.registrar);
        }
        ((DeviceDiscoveryManager) this.verifierOrChannels).start();
    }

    /** Announces this device's discovery records on every explorer. */
    public void announce(boolean alsoOnCloud) {
        for (DiscoveryController explorer : (Collection<DiscoveryController>) explorers.values()) {
            explorer.stopSearch();
        }
    }

    /** Queues the devices' channels for the connectivity check. */
    public void queueForVerification(List devices) {
        DeviceDiscoveryManager verifier = (DeviceDiscoveryManager) this.verifierOrChannels;
        if (verifier.running) {
            ((DeviceFoundVerifier) verifier.secondary).queue.addAll(DeviceFoundVerifier.collectChannelKeys(devices));
        }
    }

    public Device2 getDevice(String uuid) throws TException {
        JmdnsConfig store = (JmdnsConfig) this.deviceStore;
        synchronized (store) {
            DeviceEntry entry = store.getEntry(uuid);
            return entry == null ? null : entry.getDevice();
        }
    }

    /** Stops the secondary manager: drops the devices it found. */
    public void clearDevices() {
        JmdnsConfig store = (JmdnsConfig) this.deviceStore;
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
    public boolean deviceFound(DiscoveryController explorer, Device2 device) {
        JmdnsConfig store = (JmdnsConfig) this.deviceStore;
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
    public void deviceLost(DiscoveryController explorer, Device2 device) {
        JmdnsConfig store = (JmdnsConfig) this.deviceStore;
        List services;
        synchronized (store) {
            DeviceEntry entry = (DeviceEntry) store.callbacks.remove(device.uuid);
            services = entry == null ? new ArrayList() : entry.getServices();
        }
        for (Description description : (List<Description>) services) {
            ((RegistrarService) this.registrar).notifyServiceLost(explorer, description, device);
            updateEndpoints(explorer, description, device, 2);
        }
    }

    /** A service of the device was found on the explorer. */
    public void serviceFound(DiscoveryController explorer, Description description, Device2 device) {
        Description previous = ((JmdnsConfig) this.deviceStore).findDescription(device.uuid, description.sid);
        ((JmdnsConfig) this.deviceStore).add(description, device);
        if (!description.equals(previous)) {
            updateEndpoints(explorer, description, device, previous == null ? 0 : 1);
        }
    }

    /** A service of the device was lost on the explorer. */
    public void serviceLost(DiscoveryController explorer, Description description, Device2 device) {
        ((JmdnsConfig) this.deviceStore).removeDescription(device.uuid, description.sid);
        ((RegistrarService) this.registrar).notifyServiceLost(explorer, description, device);
        updateEndpoints(explorer, description, device, 2);
    }

    /** Hands one added (0), changed (1) or lost (2) service of the device to the endpoint filters (endpoints). */
    private void updateEndpoints(DiscoveryController explorer, Description description, Device2 device, int change) {
        if (!(this.endpoints instanceof EndpointDiscoveryService)) {
            return;
        }
        StringBuilderUtils update = new StringBuilderUtils();
        update.deviceServices = new AppInfo2(device, ((JmdnsConfig) this.deviceStore).getServices(device.uuid));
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
        ((EndpointDiscoveryService) this.endpoints).updateServices(updates);
    }
}
