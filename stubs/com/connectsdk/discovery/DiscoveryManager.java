// Stand-in for Connect SDK's com.connectsdk.discovery.DiscoveryManager (the library is not served).
// start() searches over SSDP (see SSDPDiscoveryProvider) now and every ten seconds (a later start() searches
// again at once); a device that answers
// is added, one that stops answering is removed, and the listeners hear of each change on the main thread.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public enum PairingLevel {
        OFF, ON
    }

    private static final int SEARCH_MS = 2000;
    private static final int RESCAN_MS = 10000;
    private static DiscoveryManager instance;

    private final Context context;
    private final Map<String, ConnectableDevice> compatibleDevices = new ConcurrentHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> unregisteredServices = new HashSet<>();
    private final SSDPDiscoveryProvider ssdpProvider = new SSDPDiscoveryProvider();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private Thread searchThread;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        instance = new DiscoveryManager(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new Error("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return compatibleDevices;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Devices that the provider finds for this service are no longer reported. */
    public void unregisterDeviceService(Class<?> deviceClass, Class<?> discoveryClass) throws ClassNotFoundException {
        try {
            unregisteredServices.add(discoveryClass.getName() + "/" + deviceClass.getField("ID").get(null));
        } catch (ReflectiveOperationException e) {
            throw new ClassNotFoundException(deviceClass.getName(), e);
        }
    }

    public synchronized void start() {
        if (searchThread != null) {
            searchThread.interrupt();
            return;
        }
        searchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Only the SSDP provider searches here, unlike Connect SDK, whose start()
                        // also runs its other registered discovery providers, such as Zeroconf and
                        // Cast.
                        final List<ServiceDescription> found = ssdpProvider.search(SEARCH_MS);
                        Util.runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                update(found);
                            }
                        });
                    } catch (final IOException e) {
                        Util.runOnUI(new Runnable() {
                            @Override
                            public void run() {
                                for (DiscoveryManagerListener listener : listeners) {
                                    listener.onDiscoveryFailed(DiscoveryManager.this, new ServiceCommandError(0, e.getMessage()));
                                }
                            }
                        });
                    }
                    try {
                        Thread.sleep(RESCAN_MS);
                    } catch (InterruptedException e) {
                        // start() was called again: search now.
                    }
                }
            }
        }, "SSDP search");
        searchThread.setDaemon(true);
        searchThread.start();
    }

    private void update(List<ServiceDescription> found) {
        Set<String> seen = new HashSet<>();
        for (ServiceDescription description : found) {
            if (unregisteredServices.contains(SSDPDiscoveryProvider.class.getName() + "/" + description.serviceId)) {
                continue;
            }
            // The key holds the address, port and service ID, so one TV that answers for two
            // services becomes two devices. Connect SDK keys by IP address and merges a device's
            // services into one ConnectableDevice.
            String key = description.ipAddress + ":" + description.port + "/" + description.serviceId;
            if (!seen.add(key)) {
                continue;
            }
            ConnectableDevice known = compatibleDevices.get(key);
            if (known == null) {
                ConnectableDevice device = new ConnectableDevice(description);
                compatibleDevices.put(key, device);
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDeviceAdded(this, device);
                }
            } else if (!String.valueOf(known.getFriendlyName()).equals(String.valueOf(description.friendlyName))) {
                known.getServiceDescription().friendlyName = description.friendlyName;
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDeviceUpdated(this, known);
                }
            }
        }
        for (String key : compatibleDevices.keySet()) {
            if (!seen.contains(key)) {
                ConnectableDevice lost = compatibleDevices.remove(key);
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDeviceRemoved(this, lost);
                }
            }
        }
    }
}
