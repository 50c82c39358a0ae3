package app.device;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Server-side operations on descriptions, callbacks, endpoints and connections. The List
 * parameters and returns are raw types, so their element types are not checked at compile time.
 */
public abstract interface ServerService
{
  public abstract void registerServices(List paramList)
    throws TException;
  
  public abstract Description createDescription(Description paramDescription, List paramList)
    throws TException;
  
  public abstract void updateDescription(Description paramDescription, List paramList);
  
  public abstract void deleteDescription(Description paramDescription);
  
  public abstract void removeDescription(Description paramDescription);
  
  public abstract List queryDescriptions(DescriptionFilter paramDescriptionFilter)
    throws TException;
  
  public abstract List listDescriptionsAll();
  
  public abstract String getExporterName(String paramString)
    throws TException;
  
  public abstract void setDescriptionRoutes(Description paramDescription, List paramList, boolean paramBoolean);
  
  public abstract List findDescriptions(DescriptionFilter paramDescriptionFilter);
  
  public abstract void setServices(List paramList);
  
  public abstract void registerCallback(DeviceCallback paramDeviceCallback);
  
  public abstract DeviceCallback createCallback(String paramString1, String paramString2, int paramInt1, short paramShort, int paramInt2);
  
  public abstract void unregisterCallback(DeviceCallback paramDeviceCallback);
  
  public abstract void closeCallback(DeviceCallback paramDeviceCallback);
  
  /**
   * Only the methods that declare TException here can throw it as a checked exception. The others
   * can fail only with unchecked exceptions.
   */
  public abstract void setServicesEnabled(int paramInt, List paramList, boolean paramBoolean)
    throws TException;
  
  public abstract void addDescription(Description paramDescription, List paramList);
  
  public abstract void clear();
  
  public abstract void removeEndpoint(String paramString);
  
  public abstract List listEndpoints();
  
  public abstract List listDeviceEndpoints(Device paramDevice);
  
  public abstract Device2 getDevice(String paramString)
    throws TException;
  
  public abstract ConnectionInfo lookupConnectionInfo(String paramString);
  
  public abstract ConnectionInfo getConnectionInfo(String paramString);
  
  public abstract List listConnections();
  
  public abstract List listServices();
}
