// Stand-in for Connect SDK's com.connectsdk.service.DIALService (the library is not served): a class token
// naming the DIAL service found over SSDP.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

public class DIALService extends DeviceService {
    public static final String ID = "DIAL";

    public DIALService(ServiceDescription serviceDescription) {
        super(serviceDescription);
    }
}
