package app.registrar;

import app.device.Description;
import app.device.Device2;
import java.util.ArrayList;
import java.util.HashMap;

/** One device in a discovery store with its services, keyed by sid. */
public final class DeviceEntry {
    public Device2 device;
    public final HashMap descriptions = new HashMap();
    public boolean available = true;

    public DeviceEntry(Device2 device) {
        this.device = device;
    }

    public synchronized Device2 getDevice() {
        return this.device;
    }

    public synchronized boolean isAvailable() {
        return this.available;
    }

    /** The device when its availability matches, else null. */
    public synchronized Device2 deviceFor(boolean available) {
        return this.available == available ? this.device : null;
    }

    public synchronized ArrayList getServices() {
        return new ArrayList(this.descriptions.values());
    }

    public synchronized void putService(Description description) {
        this.descriptions.put(description.sid, description);
    }
}
