package app.registrar;

import java.util.List;
import java.util.Map;

import app.device.AppInfo2;

/**
 * One device's service changes: the services added, removed and changed since the last update,
 * keyed by sid. A map stays null when its category is empty.
 */
public final class StringBuilderUtils {
    public AppInfo2 deviceServices;
    public Map addedServices;
    public Map removedServices;
    public Map changedServices;
    /** Whether the update carries the device's whole service list. */
    public boolean fullUpdate;
    /** The channels (routes) the update came in on. */
    public List channels;
}
