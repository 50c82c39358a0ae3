/*
 * Handles mDNS add, remove and resolve events, and hands bookkeeping to a JmdnsServiceManager that
 * owns the record cache, the device registry and the tracked-device map. For an added name, a
 * device the manager already knows is announced at once; otherwise the name goes to the main
 * thread for resolution. For a resolved name, a cache record is created if none exists, and a
 * worker thread is started unless the name is already in the resolving set. Removal looks up the
 * cached record to find the device and, only for the device manager's own service id, drops it
 * from the tracked devices.
 */
package app.discovery;

import app.device.Device2;
import app.glide.ThreadUtils;
import app.jmdns.JmdnsManager;
import logging.Logger2;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;
import app.registrar.JmdnsConfig;
import app.registrar.DiscoveryController;
import app.registrar.JmdnsServiceInfo;
import app.runnables.FourArgRunnable;
import app.services.JmdnsServiceManager;
import app.tasks2.TaskRunnable;
import util.ConnectionCounter;

import com.bumptech.glide.d_2;
import com.bumptech.glide.DiscoveryUtil;
import com.bumptech.glide.load.data.KeyedStore;

import java.util.Map;
import java.util.Set;

/**
 * Reacts to mDNS events for names that do not contain d_2.getLocalDeviceUuid(). The resolving set, guarded by lock,
 * ensures at most one resolve worker is launched per service name.
 */
public final class JmdnsServiceListener implements ServiceListener {
    public final JmdnsServiceManager serviceManager;
    public final Object lock = new Object();
    public final Set resolving = ConnectionCounter.newSet();

    public JmdnsServiceListener(DiscoveryController controller, JmdnsManager manager, JmdnsServiceInfo serviceInfo) {
        // The manager built here is the only one this listener uses, so all three callbacks share
        // its cache and registry.
        this.serviceManager = new JmdnsServiceManager(controller, manager, serviceInfo);
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        String serviceName = event.getName();
        Logger2.debug("JmdnsServiceListener", String.format("Service Added: Service Name: %s ", serviceName), null);
        if (isRemoteService(serviceName)) {
            String serviceType = event.getType();
            String qualifiedName = event.getInfo().getQualifiedName();
            JmdnsServiceManager sm = this.serviceManager;
            try {
                // An IllegalArgumentException from the lookup or the announcement is logged and
                // the event is dropped, with no resolve posted.
                Device2 device = sm.lookupDevice(serviceName);
                if (device != null) {
                    DiscoveryUtil.announceKnownServices(device, (JmdnsConfig) sm.deviceRegistry, (JmdnsServiceInfo) sm.serviceInfo, (DiscoveryController) sm.controller, true);
                } else {
                    JmdnsManager manager = (JmdnsManager) sm.manager;
                    // Unknown devices are resolved through action 5 of FourArgRunnable, which
                    // receives the type, the short name and the qualified name and is posted to
                    // the main thread.
                    ThreadUtils.runOnMainThread(new FourArgRunnable(manager, serviceType, serviceName, qualifiedName, 5), "JmdnsManager_resolve");
                }
            } catch (IllegalArgumentException e) {
                Logger2.warn("JmdnsServiceManager", "Invalid service", e);
            }
        }
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        String serviceName = event.getName();
        String serviceType = event.getType();
        Logger2.debug("JmdnsServiceListener", String.format("Service Removed: Service Name: %s Service Type:  %s", serviceName, serviceType), null);
        if (isRemoteService(serviceName)) {
            JmdnsServiceManager sm = this.serviceManager;
            // Without a cached record the device cannot be found, so handling stops after a
            // warning.
            MdnsRecord record = ((KeyedStore) sm.cache).getRecord(serviceName);
            if (record == null) {
                Logger2.warn("JmdnsServiceManager", "Service already removed, no record found. ServiceName: " + serviceName, null);
            } else {
                JmdnsConfig registry = (JmdnsConfig) sm.deviceRegistry;
                String uuid;
                // Each field read takes the record's own monitor, the same lock this class uses
                // when reading completed and name.
                synchronized (record) {
                    uuid = record.uuid;
                }
                Device2 device = registry.findDevice(uuid, true);
                if (device == null) {
                    Logger2.warn("JmdnsServiceManager", "Device not found. Service Name: " + serviceName, null);
                } else {
                    String serviceId;
                    synchronized (record) {
                        serviceId = record.serviceId;
                    }
                    // The device is dropped from trackedDevices only when the record's serviceId
                    // equals that of d_2.getDeviceManagerDescription(). Otherwise nothing changes.
                    if (d_2.getDeviceManagerDescription().sid.equals(serviceId)) {
                        Logger2.debug("JmdnsServiceManager", "Not propagating loss of " + device.uuid, null);
                        ((Map) sm.trackedDevices).remove(device.uuid);
                    }
                }
            }
        }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        String serviceName = event.getName();
        Object[] args = new Object[]{serviceName, event.getType()};
        String message = String.format("Service Resolved: Service Name: %s Service Type:  %s", args);
        Logger2.debug("JmdnsServiceListener", message, null);
        boolean remote = isRemoteService(serviceName);
        if (remote) {
            JmdnsServiceManager serviceManager = this.serviceManager;
            KeyedStore records = (KeyedStore) serviceManager.cache;
            // The record is looked up twice: this lookup only chooses the branch, and the second
            // read below decides whether resolution already finished.
            MdnsRecord existing = records.getRecord(serviceName);
            boolean hasRecord = false;
            if (existing != null) {
                hasRecord = true;
            }

            if (hasRecord) {
                MdnsRecord mdnsRecord = ((KeyedStore) this.serviceManager.cache).getRecord(serviceName);
                // a record that vanished in the meantime counts as resolved
                boolean resolved = true;
                if (mdnsRecord != null) {
                    boolean completed;
                    synchronized (mdnsRecord) {
                        completed = mdnsRecord.completed;
                    }

                    resolved = completed;
                }

                if (resolved) {
                    Logger2.debug("JmdnsServiceListener", "Service already resolved", null);
                    return;
                }
            } else {
                Logger2.debug("JmdnsServiceListener", "Service record not exists", null);
                JmdnsServiceManager manager = this.serviceManager;
                String name = serviceName;
                // Example: "s:u:h:42" yields a record that is stored under that same name, since
                // parse keeps the full name as record.name. A name not in
                // serviceId:uuid:hash:sequence form gives null, and nothing is started.
                MdnsRecord record = MdnsRecord.parse(name);
                boolean added;
                if (record == null) {
                    Logger2.error("JmdnsServiceManager", String.format("Could not create a mdns record. Service Name: %s", name), null);
                    added = false;
                } else {
                    // New records start in state 3 instead of the default 1, and completed stays
                    // false, so a later resolve event for the same name passes the check above.
                    record.state = 3;
                    KeyedStore cache = (KeyedStore) manager.cache;
                    // The cache is locked before the record, and the put replaces any record
                    // another thread stored under the same key in the meantime.
                    synchronized (cache) {
                        String cacheKey;
                        synchronized (record) {
                            cacheKey = record.name;
                        }
                        cache.entries.put(cacheKey, record);
                    }

                    Logger2.debug("JmdnsServiceManager", String.format("Added new mdns record. Service Name: %s", name), null);
                    added = true;
                }

                if (!added) {
                    Logger2.debug("JmdnsServiceListener", "Service cannot be added during resolved", null);
                    return;
                }
            }

            // The check and the add happen under one lock, so when two resolve events race for the
            // same name, only the first starts a worker.
            synchronized (this.lock) {
                if (this.resolving.contains(serviceName)) {
                    return;
                }

                this.resolving.add(serviceName);
            }

            String threadName = "JmDNS_resolve_" + serviceName;
            // The worker receives this listener, the event and the name through TaskRunnable
            // action 8, on a thread named after the service.
            ThreadUtils.runOnWorker(new TaskRunnable(this, event, serviceName, 8), threadName);
        }
    }

    /**
     * A null name is never remote. Matching is by substring, so any name containing d_2.getLocalDeviceUuid()
     * anywhere counts as local.
     */
    public static boolean isRemoteService(String serviceName) {
        boolean result;
        if (serviceName == null) {
            Logger2.debug("JmdnsServiceListener", "Service name is null.", null);
            result = false;
        } else {
            String deviceName = d_2.getLocalDeviceUuid();
            // Example: with local uuid "abc", "x:abc:h:1" is local and "x:def:h:1" is remote.
            if (serviceName.contains(deviceName)) {
                Logger2.debug("JmdnsServiceListener", "Local device found, skip", null);
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }
}
