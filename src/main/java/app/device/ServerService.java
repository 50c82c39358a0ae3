/*
 * Declares the registrar's operations as plain Java methods over types such as Description,
 * Device2, AppInfo2 and DeviceCallback. Eight calls declare TException: getConnectionInfo,
 * cancelSearch, verifyConnectivity, getDevice, getAppId, getFilteredServices, registerService and
 * setDiscoverable; the rest declare no checked exception.
 */
package app.device;

import java.util.List;

import org.apache.thrift.TException;

/**
 * The registrar service: discovery, registration of services, callbacks and data exporters, and
 * lookups of devices and connections. Each method carries the name of its Thrift call.
 */
public abstract interface ServerService
{
  public abstract void search(Description sd, List<String> explorerIds);

  public abstract List<AppInfo2> getDevicesAndAllExplorerRoutes();

  public abstract void deregisterDataExporter(Description dataExporter);

  public abstract List<Device2> getKnownDevices(DescriptionFilter filter);

  public abstract void deregisterService(Description description);

  public abstract List<Description> getLocalRegisteredServices();

  public abstract void deregisterCallback(DeviceCallback callback);

  public abstract void addRegistrarListener(DeviceCallback listener);

  public abstract ConnectionInfo getConnectionInfo(String uuid)
    throws TException;

  public abstract List<AppInfo2> getAllServices();

  public abstract void registerDataExporter(Description dataExporter, List<String> supportedServices);

  /**
   * Returns the DeviceCallback it creates from an id prefix, an internal transport name and
   * numeric access level, version and security values.
   */
  public abstract DeviceCallback registerCallback(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security);

  public abstract void cancelSearch(List<String> explorerIds)
    throws TException;

  public abstract void clear2();

  public abstract List<String> getAvailableExplorers();

  public abstract void verifyConnectivity(List<Device2> devices) throws TException;

  public abstract void removeRegistrarListener(DeviceCallback listener);

  public abstract Device2 getDevice(String uuid)
    throws TException;

  /**
   * Takes the same uuid string as getConnectionInfo but declares no TException.
   */
  public abstract ConnectionInfo getConnectionInfo2(String uuid);

  public abstract String getAppId(String sid)
    throws TException;

  public abstract void removeEndpoint(String id);

  public abstract List<Description> getFilteredServices(DescriptionFilter filter)
    throws TException;

  /**
   * Unlike the other register and deregister calls, this one returns a Description rather than
   * void.
   */
  public abstract Description registerService(Description description, List<String> internalTransports)
    throws TException;

  public abstract void setDiscoverable(int timeout, List<String> explorerIds, boolean isDiscoverable)
    throws TException;

  public abstract List<Description> getServicesByDevice(Device2 device);

  /**
   * Takes the same description and explorer id list as search, plus an accountOnly flag.
   */
  public abstract void searchAll(Description sd, List<String> explorerIds, boolean accountOnly);
}
