/*
 * Builds a DescriptionFilter for a service id, optionally bound to one remote device; the
 * single-argument form does not assign device.
 */
package app.glide;

import app.device.DescriptionFilter;

import app.device.Device2;

public final class DeviceRequest extends DescriptionFilter {
    public DeviceRequest(Device2 remoteTarget, String serviceId) {
        super();
        this.sid = serviceId;
        this.device = remoteTarget;
    }
    public DeviceRequest(String serviceId) {
        super();
        this.sid = serviceId;
    }
}
