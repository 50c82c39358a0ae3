// Stand-in for Connect SDK's com.connectsdk.service.sessions.LaunchSession (the library is not served):
// media launched on a device; close() asks the device to stop it.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final DeviceService service;

    public LaunchSession(DeviceService service) {
        this.service = service;
    }

    public void close(ResponseListener<Object> listener) {
        service.send("POST", "/media/stop", listener);
    }
}
