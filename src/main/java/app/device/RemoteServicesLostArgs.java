package app.device;

import java.util.List;

/**
 * Arguments of "remoteServicesLost". They have the same fields, ids and types as those of
 * "remoteServicesFound".
 */
public final class RemoteServicesLostArgs extends RemoteServicesFoundArgs {

    public RemoteServicesLostArgs() {
    }

    public RemoteServicesLostArgs(Device2 device, List<Description> services, String explorerId) {
        super(device, services, explorerId);
    }
}
