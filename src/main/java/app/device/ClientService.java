/*
 * Declares the client-side calls on a device: exchanging and looking up app info, registering or
 * updating an endpoint with its service descriptions, and adding or removing user listeners. Only
 * exchangeDeviceServices, registerEndpoint and updateEndpoint declare TException; the lookups and
 * listener calls do not.
 */
package app.device;

import java.util.List;

import org.apache.thrift.TException;

public abstract interface ClientService
{
  public abstract AppInfo2 exchangeDeviceServices(AppInfo2 deviceServices, String explorerId)
    throws TException;
  
  public abstract void registerEndpoint(Device2 device, List<Description> services, String name)
    throws TException;
  
  public abstract void updateEndpoint(Device2 device, List<Description> services, String name)
    throws TException;
  
  public abstract AppInfo2 getDeviceServicesBySid(String sid);
  
  public abstract UserInfo getUserInfo(boolean returnUserInfo);
  
  public abstract AppInfo2 getDeviceServices();
  
  public abstract DeviceCallback getDataExporterFor(String dataProvider);
  
  public abstract void deregisterUserListener(DeviceCallback listener);
  
  public abstract void registerUserListener(DeviceCallback listener, boolean returnUserInfo);
  
  public abstract Description getLocalService(String sid);
  
  public abstract Device2 getDevice();
}
