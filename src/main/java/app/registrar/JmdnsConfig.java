/*
 * Keeps one DeviceEntry per uuid, each with its device, an availability flag and its services by
 * sid, plus static helpers for the service lists exchanged with each device and for change
 * fingerprints. Instance methods synchronize on the store. Those that touch an entry's
 * descriptions map directly also lock the entry, store first. Adding a service goes through
 * putDevice first, so the entry exists before the service is stored.
 */
package app.registrar;

import app.device.Description;
import app.device.Device2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The discovery store: each known device's entry, keyed by uuid. Callers lock on the store. */
public final class JmdnsConfig {
    /**
     * String.valueOf turns a null sid into "null", so such a description sorts as that word
     * instead of throwing.
     */
    public static final Comparator SERVICE_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            return String.valueOf(((Description) a).sid).compareTo(String.valueOf(((Description) b).sid));
        }
    };
    /** Services last exchanged with each device, keyed by uuid. */
    public static final HashMap publishedServices = new HashMap();

    /**
     * Maps uuid to DeviceEntry; every lookup casts the value to DeviceEntry.
     */
    public final HashMap callbacks = new HashMap();

    public synchronized DeviceEntry getEntry(String uuid) {
        return (DeviceEntry) this.callbacks.get(uuid);
    }

    public synchronized void putDevice(Device2 device) {
        DeviceEntry entry = getEntry(device.uuid);
        if (entry == null) {
            this.callbacks.put(device.uuid, new DeviceEntry(device));
        } else {
            // A known uuid keeps its entry and services: only the device is replaced, and the
            // entry is marked available again.
            entry.device = device;
            entry.available = true;
        }
    }

    public synchronized void add(Description description, Device2 device) {
        // putDevice runs first, so getEntry below cannot return null.
        putDevice(device);
        getEntry(device.uuid).putService(description);
    }

    public void addDescription(Description description, Device2 device) {
        add(description, device);
    }

    public synchronized void removeDescription(String uuid, String sid) {
        DeviceEntry entry = getEntry(uuid);
        if (entry != null) {
            // Also locks the entry, because the descriptions map is used directly rather than
            // through the entry's synchronized methods.
            synchronized (entry) {
                entry.descriptions.remove(sid);
            }
        }
    }

    public synchronized Device2 findDevice(String uuid, boolean available) {
        DeviceEntry entry = getEntry(uuid);
        // Null both for an unknown uuid and for a device whose availability differs from the one
        // asked for.
        return entry == null ? null : entry.deviceFor(available);
    }

    public synchronized Device2 deviceOf(Map.Entry entry) {
        return ((DeviceEntry) entry.getValue()).deviceFor(true);
    }

    public synchronized List listDevices() {
        ArrayList list = new ArrayList();
        for (DeviceEntry entry : (Iterable<DeviceEntry>) this.callbacks.values()) {
            // Entries marked unavailable give null here and are left out.
            Device2 device = entry.deviceFor(true);
            if (device != null) {
                list.add(device);
            }
        }
        return list;
    }

    public synchronized List findDescriptions(String uuid) {
        DeviceEntry entry = getEntry(uuid);
        return entry == null ? new ArrayList() : entry.getServices();
    }

    public synchronized Description findDescription(String uuid, String sid) {
        DeviceEntry entry = getEntry(uuid);
        if (entry == null) {
            return null;
        }
        synchronized (entry) {
            return (Description) entry.descriptions.get(sid);
        }
    }

    /** Each available device that offers the sid, with that one service. */
    public synchronized List findServices(String sid) {
        ArrayList list = new ArrayList();
        for (DeviceEntry entry : (Iterable<DeviceEntry>) this.callbacks.values()) {
            Device2 device = entry.deviceFor(true);
            Description description;
            synchronized (entry) {
                description = (Description) entry.descriptions.get(sid);
            }
            // A device is listed only when it is available and offers the sid; each result carries
            // a one-element service list.
            if (device != null && description != null) {
                ArrayList services = new ArrayList();
                services.add(description);
                list.add(new app.device.AppInfo2(device, services));
            }
        }
        return list;
    }

    public List getServices(String uuid) {
        return findDescriptions(uuid);
    }

    /** The local device's services. */
    public ArrayList getRegisteredServices() {
        // findDescriptions builds an ArrayList on both paths, so the cast holds.
        return (ArrayList) findDescriptions(com.bumptech.glide.d_2.getLocalDeviceUuid());
    }

    /** The services the device reached; an empty list is kept as a known answer. */
    public static void putServices(String uuid, List services) {
        synchronized (publishedServices) {
            // A null list is stored as the shared empty list; any other list is copied, so later
            // changes to the caller's list don't alter the stored one.
            publishedServices.put(uuid, services == null ? Collections.EMPTY_LIST : new ArrayList(services));
        }
    }

    public static void publishServices(String uuid, List services) {
        putServices(uuid, services);
    }

    /** The services that the device may see from here (the same check as RegistrarService.findDevices). */
    public static List filterServices(Device2 device, List services) {
        ArrayList list = new ArrayList();
        for (Description description : (List<Description>) services) {
            // Keeps a description only if it is within the auth level hinted for this device
            // against the local device.
            if (com.bumptech.glide.d_2.isServiceWithinAccessLevel(description, com.bumptech.glide.d_2.getHintedAuthLevel(device, com.bumptech.glide.d_2.getLocalDevice()))) {
                list.add(description);
            }
        }
        return list;
    }

    /** A short text that changes whenever the sorted services change. */
    public static String snapshotOf(List services) {
        // Sorting a copy by sid makes the result independent of input order: [b, a] and [a, b]
        // give the same text.
        ArrayList sorted = new ArrayList(services);
        Collections.sort(sorted, SERVICE_COMPARATOR);
        return Integer.toHexString(sorted.hashCode());
    }

    /** A short text that changes whenever the devices change. */
    public static String getDeviceKey(List devices) {
        return Integer.toHexString(devices.hashCode());
    }
}
