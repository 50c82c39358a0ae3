/*
 * Advertises the local device as an mDNS service of one fixed type through a jmDNS instance and
 * keeps a listener for that same type. createOrResetService unregisters everything, snapshots the
 * registered services, changes the numeric name suffix when the device or snapshot differs from
 * the last successful registration, builds the instance name and TXT attributes, registers, then
 * publishes the service list. updateServiceListener swaps the listener, and
 * clearCacheForDiscoveryManager2 empties both the listener's caches and the jmDNS record cache.
 * The jmdns, serviceListener and snapshotBuilder fields are not set by the constructor and must be
 * assigned before any of these calls.
 */
package app.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.device.Description;
import app.device.Device2;
import app.device.RouteInfo;
import app.device.ServerService;


import app.glide.EncryptionUtil;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.DNSCache;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;

import logging.Logger2;

import app.mdns.MdnsTxtRecord;


import app.provider.ServiceProvider;

import app.registrar.DiscoveryController;
import app.registrar.JmdnsConfig;
import app.registrar.JmdnsServiceInfo;

import app.core.TransportRegistry;

import app.services.JmdnsServiceManager;

import network.NetworkUtils;

import web.JsWebViewHolder;

import com.facebook.appevents.AppChecks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class JmdnsManager {
    private static final String TAG = "JmdnsManager";

    public final app.jmdns.JmdnsManager platformInfo;
    public final Context context;
    public JmDNSImpl jmdns;
    /**
     * Type the listener is currently attached to; null means none is attached, so
     * updateServiceListener skips the removal step.
     */
    public volatile String registeredServiceType;
    public final DiscoveryController config;
    public ServerService serviceTypeInfo;
    public JmdnsConfig snapshotBuilder;
    /**
     * Together with lastLocalDevice, this is written only after a successful registration and is
     * what createOrResetService compares against to decide whether the suffix changes.
     */
    public String lastSnapshot;
    public Device2 lastLocalDevice;
    /**
     * Kept in the range 0 to 999999 and used as the last part of the advertised instance name.
     */
    public int nameSuffix;
    public JmdnsServiceInfo deviceInfo;
    public JmdnsServiceListener serviceListener;
    public WifiManager.MulticastLock multicastLock;

    /**
     * Starts the suffix at a random value below 999999; the shared random is read under the
     * MdnsTxtRecord class lock, the same lock used when the suffix is advanced.
     */
    public JmdnsManager(app.jmdns.JmdnsManager platformInfo, Context context, DiscoveryController config) {
        int suffix;
        synchronized (MdnsTxtRecord.class) {
            suffix = MdnsTxtRecord.random.nextInt(999999);
        }
        nameSuffix = suffix;
        this.context = context;
        this.config = config;
        this.platformInfo = platformInfo;
    }

    // Clears the service cache of the service manager.
    public void clearCacheForDiscoveryManager() {
        // Takes the listener lock before the service manager lock, the same order
        // clearCacheForDiscoveryManager2 uses.
        JmdnsServiceListener listener = this.serviceListener;
        synchronized (listener) {
            JmdnsServiceManager serviceManager = listener.serviceManager;
            synchronized (serviceManager) {
                Logger2.debug("JmdnsServiceManager",
                        "clearCacheForDiscoveryManager2()", null);
                ((Map) serviceManager.serviceCache).clear();
            }
        }
    }


    /**
     * Clears the manager's keyed store and the set of services being resolved, then walks every
     * jmDNS cache entry, reporting it as removed and dropping it from the cache.
     */
    public void clearCacheForDiscoveryManager2() {
        JmdnsServiceListener listener = this.serviceListener;
        synchronized (listener) {
            JmdnsServiceManager serviceManager = listener.serviceManager;
            synchronized (serviceManager) {
                com.bumptech.glide.load.data.KeyedStore dataCache = (com.bumptech.glide.load.data.KeyedStore) serviceManager.cache;
                synchronized (dataCache) {
                    dataCache.entries.clear();
                }
            }

            // Clear the list of services being resolved.
            synchronized (listener.lock) {
                listener.resolving.clear();
            }
        }

        JmDNSImpl socket = jmdns;

        // One timestamp is shared by all removals in this pass.
        long now = System.currentTimeMillis();

        DNSCache cache = socket.getCache();
        for (DNSEntry entry : cache.allValues()) {
            try {
                DNSRecord record = (DNSRecord) entry;
                // Each record goes through the jmDNS Remove update before leaving the cache; an
                // exception on one record is logged and the loop moves on to the next.
                socket.updateRecord(now, record, JmDNSImpl.Operation.Remove);
                cache.removeDNSEntry(record);
            } catch (Exception e) {
                Logger logger = Logger.getLogger(JmDNSImpl.class.getName());
                logger.log(Level.SEVERE, socket.getName() + ".Error while reaping records from clean all cache: " + entry, e);
                logger.severe(socket.toString());
            }
        }

    }

    /**
     * Only a non-null description whose sid equals the sid from d_2.getDeviceManagerDescription() is handled. Anything else
     * is logged and ignored.
     */
    public void createOrResetService(Description description) {
        Logger2.debug(TAG, "Creating or resetting service for Description: " + description, null);
        // Only a non-null description whose sid matches the device manager description's sid is
        // processed.
        boolean supported = false;
        if (description != null) {
            String sid = description.sid;
            if (com.bumptech.glide.d_2.getDeviceManagerDescription().sid.equals(sid)) {
                supported = true;
            }
        }

        if (!supported) {
            Logger2.warn(TAG, "Description not supported. Unable to create or reset service for Description: " + description, null);
        } else {
            try {
                // If unregistering fails the method returns at once, so nothing is re-registered
                // or published.
                jmdns.unregisterAllServices();
            } catch (Exception e) {
                Logger2.error(TAG, "Failed unregistering service", e);
                return;
            }

            JmdnsConfig builder = snapshotBuilder;
            String snapshot;
            synchronized (builder) {
                // The snapshot is read while holding the builder's lock.
                snapshot = JmdnsConfig.snapshotOf(builder.getRegisteredServices());
            }

            Device2 ld = com.bumptech.glide.d_2.getLocalDevice();
            boolean regenerationNeeded = !ld.sameAs(lastLocalDevice) || !AppChecks.equal(lastSnapshot, snapshot);
            Logger2.info(TAG, String.format("Last updated snapshot: %s Current snapshot: %s Changed: %s", lastSnapshot, snapshot, regenerationNeeded), null);
            if (regenerationNeeded) {
                int current = nameSuffix;
                int next;
                // Advances the suffix with wrap-around, for example 41 becomes 42 and 999999
                // becomes 0, so a changed device or snapshot yields a different instance name.
                synchronized (MdnsTxtRecord.class) {
                    next = current + 1;
                    if (next >= 1000000) {
                        next = 0;
                    }
                }
                nameSuffix = next;
            }

            // Without an inet route nothing is registered, but the service list is still published
            // below.
            if (!ld.routes.containsKey("inet")) {
                Logger2.warn(TAG, "skipping registerService as local device does not contain inet route", null);
            } else {
                int port = ((RouteInfo) ld.routes.get("inet")).port;
                String serviceName = null;
                String _description = description.sid;
                String uuid = ld.uuid;
                int suffix = nameSuffix;
                // The name is sid:uuid:snapshot:suffix, for example sid "s", uuid "u1", snapshot
                // "ab", suffix 7 gives "s:u1:ab:7"; if any part is empty or the suffix is out of
                // range, the name stays null and that null is passed on to ServiceInfo.create.
                if (!AppChecks.isNullOrEmpty(_description) && !AppChecks.isNullOrEmpty(snapshot) && !AppChecks.isNullOrEmpty(uuid) && suffix < 1000000 && suffix >= 0) {
                    serviceName = (new StringBuffer()).append(_description).append(":").append(uuid).append(":").append(snapshot).append(":").append(suffix).toString();
                } else {
                    Logger2.info("AndroidMdnsRecord", NetworkUtils.joinToBuilder("Fail to compile avahi service name using:", _description, ",", uuid, ",").append(snapshot).append(",").append(suffix).toString(), null);
                }

                // This local shadows the deviceInfo field and is the same inet route the port was
                // read from.
                RouteInfo deviceInfo = (RouteInfo) ld.routes.get("inet");
                HashMap attributes = NetworkUtils.createMap("tr", "tcp");
                attributes.put("dpv", String.valueOf(1));
                attributes.put("n", ld.friendlyName);
                attributes.put("u", ld.uuid);
                attributes.put("t", String.valueOf(ld.deviceType));
                attributes.put("at", ld.accountHint);
                attributes.put("c", ld.cdsId);
                attributes.put("fy", ld.familyHint);
                attributes.put("pv", Integer.toString(ld.extProtocolVersion));
                String deviceProperties = com.bumptech.glide.d_2.getAmazonDeviceType(ld);
                if (deviceProperties != null) {
                    attributes.put("ad", deviceProperties);
                }

                attributes.put("mv", String.valueOf(description.minSupportedVersion));
                attributes.put("a", String.valueOf(description.accessLevel));
                attributes.put("v", String.valueOf(description.version));
                attributes.put("s", String.valueOf(description.security));
                attributes.put("f", String.valueOf(description.flags));
                attributes.put("sn", description.friendlyName);
                if (deviceInfo != null) {
                    attributes.put("sp", String.valueOf(deviceInfo.securePort));
                    Logger2.debug("AndroidMdnsUtil", "Secure port compiled from device :" + deviceInfo.securePort, null);
                }

                // Drops every attribute whose value is null or empty, so optional fields such as
                // at, c, fy and ad are left out rather than advertised blank.
                Iterator iterator = attributes.entrySet().iterator();

                while(iterator.hasNext()) {
                    java.util.Map.Entry<String, String> entry = (java.util.Map.Entry)iterator.next();
                    if (AppChecks.isNullOrEmpty((String)entry.getValue())) {
                        iterator.remove();
                    }
                }

                String instance = null;
                TransportRegistry transportRegistry = TransportRegistry.getInstance();
                if (transportRegistry.hasService(ServiceProvider.class)) {
                    ServiceProvider serviceProvider = (ServiceProvider) transportRegistry.getService(ServiceProvider.class);
                    // Null check on the provider chain.
                    ((ServiceProvider) ((JsWebViewHolder) serviceProvider.host.holder).provider).getClass();
                    if (!AppChecks.isNullOrEmpty(null)) {
                        String ipHash = EncryptionUtil.hmacOrFallback(null);
                        int hashLength = ipHash.length();
                        instance = ipHash.substring(0, hashLength > 12 ? 12 : hashLength);
                    }
                }

                // The arguments are type, name, subtype, port, weight 0, priority 0, not
                // persistent, and the attribute map.
                ServiceInfo serviceInfo = ServiceInfo.create("_amzn-wplay._tcp.local.", serviceName, instance, port, 0, 0, false, attributes);

                try {
                    jmdns.registerService(serviceInfo);
                    // On failure the previous snapshot and device are kept, so the next comparison
                    // is still against the last successful registration.
                    lastSnapshot = snapshot;
                    lastLocalDevice = ld;
                    Logger2.info(TAG, "Successfully registered. Service Name: " + serviceInfo.getName(), null);
                } catch (IOException e) {
                    Logger2.error(TAG, "Failed to register service", e);
                }
            }

            // Publishing runs whether or not registration succeeded, using a freshly fetched local
            // device.
            JmdnsConfig registrar = snapshotBuilder;
            Device2 localDevice = com.bumptech.glide.d_2.getLocalDevice();
            ArrayList services = registrar.getRegisteredServices();
            JmdnsConfig.publishServices(localDevice.uuid, services);
        }
    }

    /**
     * Removes the old listener before adding a new one so it is not attached twice; each step's
     * failure is logged on its own, and the type is recorded only after the add succeeds.
     */
    public void updateServiceListener() {
        try {
            if (registeredServiceType != null) {
                jmdns.removeServiceListener(registeredServiceType, serviceListener);
                registeredServiceType = null;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "failed removing service listener", e);
        }

        try {
            jmdns.addServiceListener("_amzn-wplay._tcp.local.", serviceListener);
            registeredServiceType = "_amzn-wplay._tcp.local.";
        } catch (Exception e) {
            Logger2.error(TAG, "failed adding service listener", e);
        }

    }

    /**
     * Releases only a lock that is actually held, and clears the field so a second call does
     * nothing.
     */
    public void releaseMulticastLock() {
        if (this.multicastLock != null && this.multicastLock.isHeld()) {
            this.multicastLock.release();
            this.multicastLock = null;
            Logger2.info(TAG, "Multicast Lock released", null);
        }

    }
}
