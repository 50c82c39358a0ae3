// Stand-in for Connect SDK's com.connectsdk.service.capability.PowerControl (the library is not served): called members only.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);

    void powerOn(ResponseListener<Object> listener);
}
