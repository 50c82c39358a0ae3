/*
 * Each getDescription call returns a fresh Description with access level, flags and security set
 * to zero, so a caller may change it without affecting later calls.
 */
package app.server;

import app.device.Description;
import app.device.DeviceCallback;

public abstract class ServiceWithDescription extends DefaultService {
    public DeviceCallback config;

    @Override
    public final Description getDescription() {
        Description description = new Description();
        description.accessLevel = 0;
        description.flags = 0;
        description.security = 0;
        return description;
    }
}
