/*
 * Answers device-manager service calls for the local device. It reports the local device and its
 * registered local services, and turns remote register and update calls into calls on the
 * ExplorerManager it was built with. Register and update look their explorer up by id first and
 * stop with an error log if none exists. Service exchange hands the remote data to a TaskRunnable
 * and replies with local data. Listener registration, start and stop do nothing.
 */
package app.registrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.device.AppInfo2;
import app.device.ClientService;
import app.device.Description;
import app.device.Device2;
import app.device.DeviceCallback;
import app.device.UserInfo;
import app.glide.ThreadUtils;
import app.billing.bridge.BridgeAdapter;
import app.tasks2.TaskRunnable;
import logging.Logger2;
import app.server.DefaultService;
import app.core.TransportRegistry;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

public final class DeviceManager extends DefaultService implements ClientService {
    /**
     * Receives the deviceFound, serviceFound and serviceLost calls from registerEndpoint and
     * updateEndpoint; the explorer lookup itself goes through the class's static getExplorer.
     */
    private final androidx.fragment.app.ExplorerManager registry;

    public DeviceManager(final androidx.fragment.app.ExplorerManager registrarStore) {
        Logger2.debug("DeviceManagerService", "DeviceManagerService instantiating", null);
        this.registry = registrarStore;
    }

    @Override
    public void onStart() {
    }

    @Override
    public Description getDescription() {
        return com.bumptech.glide.d_2.getDeviceManagerDescription();
    }

    @Override
    public Device2 getDevice() {
        return com.bumptech.glide.d_2.getLocalDevice();
    }

    @Override
    public Object getContext() {
        return this;
    }

    @Override
    public TProcessor createProcessor() {
        return new BridgeAdapter(this, 20);
    }

    @Override
    public AppInfo2 getDeviceServices() {
        // Pairs the local device with the registrar's current local services; the list is cast to
        // ArrayList, so the registrar must return one.
        return new AppInfo2(com.bumptech.glide.d_2.getLocalDevice(), (ArrayList<Description>) TransportRegistry.getInstance().getRegistrar().getLocalRegisteredServices());
    }

    @Override
    public UserInfo getUserInfo(final boolean forceRefresh) {
        // Always returns null, and forceRefresh is ignored.
        return null;
    }

    @Override
    public AppInfo2 exchangeDeviceServices(final AppInfo2 remoteAppInfo, final String id) throws TException {
        // A null wrapper, device or service list is rejected with a TException before anything is
        // queued.
        if (remoteAppInfo == null || remoteAppInfo.device == null || remoteAppInfo.services == null) {

            throw new TException("Illegal Arguments. Device/Services cannot be null :" + remoteAppInfo);
        }

        // The remote data goes to a TaskRunnable passed to ThreadUtils.runOnWorker; the reply
        // below is built from local data only and does not include the remote services.
        ThreadUtils.runOnWorker(new TaskRunnable(this,  remoteAppInfo, id, 10),
                "DeviceManagerService_SvcExchng");
        return new AppInfo2(com.bumptech.glide.d_2.getLocalDevice(), TransportRegistry.getInstance().getRegistrar().getLocalRegisteredServices());

    }


    @Override
    public void onStop() {
    }

    @Override
    public Description getLocalService(String serviceSid) {
        // An id rejected by AppChecks.isNullOrEmpty returns null without scanning the local services.
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(serviceSid)) {
            return null;
        }
        // Linear scan in which the first service whose sid equals the id wins, so a later service
        // with the same sid is never returned.
        for (Description as : (ArrayList<Description>) TransportRegistry.getInstance().getRegistrar().getLocalRegisteredServices()) {
            if (serviceSid.equals(as.sid)) {
                return as;
            }
        }
        return null;
    }

    @Override
    public AppInfo2 getDeviceServicesBySid(String explorerId) {
        // The list holds one service when the id matches a local one and is empty otherwise; it is
        // never null.
        ArrayList<Description> list = new ArrayList<Description>();

        Description desc = getLocalService(explorerId);
        if (desc != null) {
            list.add(desc);
        }

        AppInfo2 info = new AppInfo2(com.bumptech.glide.d_2.getLocalDevice(), list);
        return info;
    }

    @Override
    public void updateEndpoint(final Device2 device, final List<Description> serviceList,
                               final String explorerId) throws TException {
        if (serviceList == null || explorerId == null || device == null) {
            throw new TException("None of the arguments can be null");
        } else if (serviceList.isEmpty()) {
            Logger2.info("DeviceManagerService", "Number of services advertised device :" + com.bumptech.glide.d_2.getFormattedDeviceUuid(device) + " is 0", null);
        }
        androidx.fragment.app.ExplorerManager reg = registry;
        DiscoveryController exp = androidx.fragment.app.ExplorerManager.getExplorer(explorerId);
        // An unknown explorer id is logged and the method returns normally, so the remote caller
        // gets no exception.
        if (exp == null) {
            Logger2.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
            return;
        }

        for (Description s : serviceList) {
            // Each listed service is passed to serviceLost for this explorer and device.
            reg.serviceLost(exp, s, device);
        }
    }

    @Override
    public void registerEndpoint(final Device2 device, final List<Description> serviceList,
                                 final String explorerId) throws TException {
        if (serviceList == null || explorerId == null || device == null) {
            throw new TException("None of the arguments can be null");
        } else if (serviceList.isEmpty()) {
            Logger2.info("DeviceManagerService", "Number of services advertised device :" + com.bumptech.glide.d_2.getFormattedDeviceUuid(device) + " is empty", null);
        }
        androidx.fragment.app.ExplorerManager reg = registry;
        DiscoveryController exp = androidx.fragment.app.ExplorerManager.getExplorer(explorerId);
        if (exp == null) {
            Logger2.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
            return;
        }
        // The device is announced before its services, and it is announced even when the service
        // list is empty.
        reg.deviceFound(exp, device);

        for (Description s : serviceList) {
            reg.serviceFound(exp, s, device);
        }
    }

    /**
     * Listener registration and removal are accepted and ignored.
     */
    @Override
    public void deregisterUserListener(DeviceCallback cb) {

    }

    @Override
    public void registerUserListener(DeviceCallback cb, boolean active) {

    }

    @Override
    public DeviceCallback getDataExporterFor(String deviceSid) {
        Device2 localDevice = com.bumptech.glide.d_2.getLocalDevice();
        // The shared PinButtonListener is created on first use.
        if (PinButtonListener.instance == null) {
            PinButtonListener.instance = new PinButtonListener(0);
        }
        PinButtonListener listener = PinButtonListener.instance;

        HashMap<String, Description> exporters = listener.providers;
        Logger2.debug("RegistrarStore", "getDataExporterFor :" + deviceSid + ": exporter :" + exporters.get(deviceSid), null);
        // An unknown sid gives a null service, which is still wrapped in a DeviceCallback with the
        // local device instead of returning null.
        Description service = exporters.get(deviceSid);

        return new DeviceCallback(service, localDevice);
    }
}
