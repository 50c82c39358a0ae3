package app.services;

import androidx.fragment.app.ExplorerManager;

import app.device.Device2;
import app.device.RouteInfo;
import app.discovery.MdnsRecord;
import app.jmdns.JmdnsManager;
import app.mdns.MdnsTxtRecord;
import app.registrar.DiscoveryController;
import app.registrar.JmdnsConfig;
import app.registrar.JmdnsServiceInfo;
import logging.Logger2;

import com.bumptech.glide.DiscoveryUtil;
import com.bumptech.glide.load.data.KeyedStore;

import java.net.Inet4Address;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;

/**
 * Turns the mDNS services that JmdnsServiceListener sees into devices. A service name has the form
 * sid:uuid:snapshot:suffix (see MdnsRecord), and its TXT record carries the device and the
 * service description (see app.discovery.JmdnsManager.createOrResetService). cache holds the
 * records by service name, serviceCache the device resolved from each name, trackedDevices the
 * name each device uuid was last resolved from.
 */
public final class JmdnsServiceManager {
    public final DiscoveryController controller;
    public final JmdnsManager manager;
    public final JmdnsServiceInfo serviceInfo;
    public final JmdnsConfig deviceRegistry;
    public final KeyedStore cache = new KeyedStore(2);
    public final HashMap serviceCache = new HashMap();
    public final HashMap trackedDevices = new HashMap();

    public JmdnsServiceManager(DiscoveryController controller, JmdnsManager manager, JmdnsServiceInfo serviceInfo) {
        this.controller = controller;
        this.manager = manager;
        this.serviceInfo = serviceInfo;
        this.deviceRegistry = (JmdnsConfig) ((ExplorerManager) serviceInfo).deviceStore;
    }

    /**
     * The device resolved from this very service name (so with the same services snapshot) while
     * it is still tracked under that name and the registry knows it, else null. A malformed name
     * is an IllegalArgumentException.
     */
    public synchronized Device2 lookupDevice(String serviceName) {
        if (MdnsRecord.parse(serviceName) == null) {
            throw new IllegalArgumentException("Invalid avahi service name=" + serviceName);
        }
        Device2 device = (Device2) this.serviceCache.get(serviceName);
        if (device == null || !serviceName.equals(this.trackedDevices.get(device.uuid))
                || this.deviceRegistry.findDevice(device.uuid, true) == null) {
            return null;
        }
        return device;
    }

    /**
     * Builds the device from the resolved service and exchanges service lists with it; on success
     * the record counts as completed and the device is tracked under this name.
     */
    public void resolveService(ServiceEvent event) {
        String serviceName = event.getName();
        ServiceInfo info = event.getInfo();
        MdnsRecord record = this.cache.getRecord(serviceName);
        if (record == null) {
            record = MdnsRecord.parse(serviceName);
            if (record == null) {
                Logger2.warn("JmdnsServiceManager", "Cannot resolve service with invalid name: " + serviceName, null);
                return;
            }
            synchronized (this.cache) {
                this.cache.entries.put(serviceName, record);
            }
        }

        Inet4Address[] addresses = info.getInet4Addresses();
        if (addresses == null || addresses.length == 0) {
            Logger2.warn("JmdnsServiceManager", "Resolved service has no IPv4 address: " + serviceName, null);
            return;
        }

        Map attributes = new MdnsTxtRecord(info, record).txtAttributes;
        Device2 device = new Device2();
        device.uuid = record.uuid;
        device.friendlyName = (String) attributes.get("n");
        device.accountHint = (String) attributes.get("at");
        device.cdsId = (String) attributes.get("c");
        device.familyHint = (String) attributes.get("fy");
        device.deviceType = MdnsTxtRecord.parseIntAttribute((String) attributes.get("t"), 0);
        device.issetBits[0] = true;
        device.extProtocolVersion = MdnsTxtRecord.parseIntAttribute((String) attributes.get("pv"), 0);
        device.issetBits[1] = true;
        DiscoveryUtil.setDeviceType(device, (String) attributes.get("ad"));
        RouteInfo route = new RouteInfo();
        route.address = addresses[0].getHostAddress();
        route.port = info.getPort();
        route.securePort = MdnsTxtRecord.parseIntAttribute((String) attributes.get("sp"), 0);
        device.putRoute(route, "inet");

        if (DiscoveryUtil.exchangeServices(device, this.serviceInfo, "inet", this.controller, this.deviceRegistry) == null) {
            Logger2.warn("JmdnsServiceManager", "Could not exchange services with " + serviceName, null);
            return;
        }
        synchronized (record) {
            record.completed = true;
        }
        synchronized (this) {
            this.serviceCache.put(serviceName, device);
            this.trackedDevices.put(device.uuid, serviceName);
        }
    }
}
