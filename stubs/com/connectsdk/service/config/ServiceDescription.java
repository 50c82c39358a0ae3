// Stand-in for Connect SDK's com.connectsdk.service.config.ServiceDescription (the library is not served):
// what a device answered to discovery and to the request for its description.
package com.connectsdk.service.config;

public class ServiceDescription {
    public String uuid;
    public String ipAddress;
    public int port;
    public String serviceId;
    public String friendlyName;
    public String modelName;
    public String manufacturer;

    public String getManufacturer() {
        return manufacturer;
    }
}
