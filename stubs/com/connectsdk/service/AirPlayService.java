// Stand-in for Connect SDK's com.connectsdk.service.AirPlayService (the library is not served): a class
// token naming the AirPlay service found over Zeroconf.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

public class AirPlayService extends DeviceService {
    public static final String ID = "AirPlay";

    public AirPlayService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }
}
