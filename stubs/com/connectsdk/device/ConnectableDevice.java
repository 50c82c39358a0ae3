// Stand-in for Connect SDK's com.connectsdk.device.ConnectableDevice (the library is not served).
// A device found by discovery, built from what it answered. connect() asks the device to accept this
// remote (POST /connect); a device that wants pairing answers 401 with the pairing type it asks for,
// and sendPairingKey() sends the PIN (POST /pair/<pin>). Listeners hear back on the main thread.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private final ServiceDescription serviceDescription;
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType;
    private boolean connected;

    public ConnectableDevice(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
        this.service = new DeviceService(serviceDescription);
    }

    public String getId() {
        return serviceDescription.uuid;
    }

    public String getIpAddress() {
        return serviceDescription.ipAddress;
    }

    public String getFriendlyName() {
        return serviceDescription.friendlyName;
    }

    public String getModelName() {
        return serviceDescription.modelName;
    }

    public String getServiceId() {
        return serviceDescription.serviceId;
    }

    /**
     * Returns the one description's service ID, unlike Connect SDK, which joins the names of all
     * the device's services with commas and gives null when there are none.
     */
    public String getConnectedServiceNames() {
        return serviceDescription.serviceId;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    /**
     * Looks only at the single service built from the description, unlike Connect SDK, which
     * searches every service of the device and picks the one with the highest priority for that
     * capability.
     */
    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(service) ? capability.cast(service) : null;
    }

    public boolean hasCapability(String capability) {
        return service.hasCapability(capability);
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        answer("/connect");
    }

    public void sendPairingKey(String pairingKey) {
        answer("/pair/" + pairingKey);
    }

    public void disconnect() {
        boolean wasConnected = connected;
        connected = false;
        if (wasConnected) {
            service.send("POST", "/disconnect", null);
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceDisconnected(this);
            }
        }
    }

    /** Sends a connect or pairing request and tells the listeners how the device answered. */
    private void answer(final String path) {
        final String asked = pairingType == null ? null : pairingType.name();
        DeviceService.execute(new Runnable() {
            @Override
            public void run() {
                DeviceService.Reply reply;
                try {
                    reply = service.request("POST", path, asked);
                } catch (IOException e) {
                    reply = null;
                }
                final DeviceService.Reply result = reply;
                Util.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(result);
                    }
                });
            }
        });
    }

    private void onAnswer(DeviceService.Reply reply) {
        ConnectableDevice device = this;
        if (reply != null && reply.code >= 200 && reply.code < 300) {
            connected = true;
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceReady(device);
            }
        } else if (reply != null && reply.code == 401 && reply.pairingType != null
                && DiscoveryManager.getInstance().getPairingLevel() == DiscoveryManager.PairingLevel.ON) {
            DeviceService.PairingType asked = DeviceService.PairingType.valueOf(reply.pairingType);
            for (ConnectableDeviceListener listener : listeners) {
                listener.onPairingRequired(device, service, asked);
            }
        } else {
            ServiceCommandError error = reply == null ? new ServiceCommandError(0, "no answer")
                    : new ServiceCommandError(reply.code, reply.body);
            for (ConnectableDeviceListener listener : listeners) {
                listener.onConnectionFailed(device, error);
            }
        }
    }

    @Override
    public String toString() {
        return getFriendlyName() + " (" + getServiceId() + ", " + getIpAddress() + ")";
    }
}
