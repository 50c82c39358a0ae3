package app.device;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Client-side device operations. Only the three registration calls declare TException.
 */
public abstract interface ClientService
{
  public abstract AppInfo registerAppInfo(AppInfo paramAppInfo, String paramString)
    throws TException;
  
  public abstract void registerEndpoint(Device paramDevice, List paramList, String paramString)
    throws TException;
  
  public abstract void updateEndpoint(Device paramDevice, List paramList, String paramString)
    throws TException;
  
  public abstract AppInfo getAppInfo(String paramString);
  
  public abstract UserInfo getUserInfo(boolean paramBoolean);
  
  public abstract AppInfo getLocalAppInfo();
  
  public abstract DeviceCallback getCallback(String paramString);
  
  public abstract void removeCallback(DeviceCallback paramDeviceCallback);
  
  public abstract void setCallbackState(DeviceCallback paramDeviceCallback, boolean paramBoolean);
  
  public abstract Description getDescription(String paramString);
  
  public abstract Device getDevice();
}
