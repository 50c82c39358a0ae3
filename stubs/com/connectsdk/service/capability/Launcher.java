// Stand-in for Connect SDK's com.connectsdk.service.capability.Launcher (the library is not served): called members only.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface Launcher {
    void launchApp(String appId, ResponseListener<Object> listener);
}
