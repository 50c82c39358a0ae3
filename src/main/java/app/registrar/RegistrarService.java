/*
 * Keeps the registry of local services and the listeners for device and service events. It also
 * passes search, cancel and discoverability requests to the static ExplorerManager, and answers
 * device and service queries from the JmdnsConfig device store. registerService and
 * registerCallback record each service as a RegisteredService in serviceHandlers through
 * storeServiceRegistration, keyed by sid. getInternalTransport, getAppId and removeEndpoint later
 * read that same map. Events reach DeviceCallback listeners through callbackCache, and dispatch
 * runs under this object's monitor. onStart must run before announceDiscovery does anything, and
 * onStop empties the handler map, the verifier and the listeners. The store's callbacks map is
 * walked only while holding the store's own monitor.
 */
package app.registrar;

import androidx.fragment.app.ExplorerManager;
import app.bridge.TaggedAdapter;
import app.core.TransportRegistry;
import app.device.AppInfo2;
import app.device.ConnectionInfo;
import app.device.Description;
import app.device.DescriptionFilter;
import app.device.Device2;
import app.device.DeviceCallback;
import app.device.ExplorerListener;
import app.device.DeviceStateListener;
import app.device.EncryptionType;
import app.device.ServerService;
import app.briredex.DeviceDiscoveryManager;
import app.briredex.DeviceFoundVerifier;
import app.briredex.DeviceLostVerifier;
import app.glide.DeviceRequest;
import app.glide.TimerEvent;
import app.glide.ResultCallback;
import app.glide.ThreadUtils;
import app.server.WPServer;
import app.transport.CacheTransport;
import app.transport.AccessRequest;
import app.transport.HeaderTransport;
import app.transport.TokenHandler;
import logging.Logger2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.facebook.appevents.AppChecks;
import d2.JmdnsManager;
import device.auth.ServiceDescription;
import util.ThriftHelper;
import options.ConnectionOptions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import n0.ConnectionRelay;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TTransport;
import app.server.DefaultService;
import work.model.EventDestination;
import util.ConnectionCounter;

public final class RegistrarService extends DefaultService implements ServerService {
    /**
     * Reset by onStop; no other method in this class reads it.
     */
    public final JmdnsManager verifier = new JmdnsManager(2);
    public final ExplorerManager discoveryManager;
    /**
     * Device store that getDevice, getAllServices, getKnownDevices and the other queries read. Its
     * callbacks map is keyed by device uuid (clear2 looks up the local uuid in it) and holds
     * DeviceEntry values.
     */
    public final JmdnsConfig deviceStore = new JmdnsConfig();
    public final EndpointDiscoveryService listenerRegistry;
    /**
     * Maps a sid to a ServiceHolder that is cast to ServiceDescription. For these sids,
     * registerService accepts only a caller whose app id equals the holder's packageName, and
     * getAppId checks this map before serviceHandlers.
     */
    public final ConcurrentHashMap predefinedServices = new ConcurrentHashMap();
    public final ConcurrentHashMap descriptionCache = new ConcurrentHashMap();
    /**
     * Only its keys are consulted: registerService rejects these sids and deregisterService
     * refuses to remove them.
     */
    public final ConcurrentHashMap systemServices = new ConcurrentHashMap();
    /**
     * Maps a sid to a Description for services registered outside the predefined path.
     * getServicesByDevice appends its values when asked about the local device.
     */
    public final ConcurrentHashMap registeredServices = new ConcurrentHashMap();
    /**
     * Maps a sid to a RegisteredService holding the description, routes, in-memory flag and app
     * id. It holds both ordinary services and the callback sids made by registerCallback, which is
     * why removeEndpoint can clear both by matching sids.
     */
    public final ConcurrentHashMap serviceHandlers = new ConcurrentHashMap();
    /**
     * Only deregisterService touches this set, removing a sid while holding the set's monitor.
     */
    public final HashSet activeServiceIds = new HashSet();
    /**
     * Filled with "inet" and "cloud" by the static initializer. isCallbackAllowed suppresses
     * callbacks for devices that have a route on any of these channels.
     */
    public static final HashSet allowedChannels = new HashSet();
    /**
     * Listener cache limited to the two interface types from getSupportedCallbackTypes. It is
     * built first in the constructor because the other two collaborators take it.
     */
    public final EventDestination callbackCache;
    /**
     * Assigned once in the static initializer and returned by getDescription.
     */
    public static Description registrarDescription;
    /**
     * registerCallback copies this template for each new callback service; the static initializer
     * sets its accessLevel and version to 1.
     */
    public static Description serviceTemplate;

    /**
     * Written by onStart and onStop and read by announceDiscovery, all three synchronized on this
     * object.
     */
    public boolean started = false;
    /**
     * Shared monitor: registerCallback takes it around the counter increment, and
     * addRegistrarListener passes it to callbackCache.register.
     */
    public static final ConnectionOptions lock = new ConnectionOptions(9);
    /**
     * Source of the numeric part of callback sids. The first registerCallback takes 0 and leaves
     * 1, giving "wlink_cb_0".
     */
    public static volatile long callbackCounter = 0L;

    /**
     * Order matters: listenerRegistry receives callbackCache and discoveryManager receives
     * listenerRegistry, so building them in another order would hand a null to a constructor.
     */
    public RegistrarService() {
        this.callbackCache = new EventDestination(this.getSupportedCallbackTypes());
        this.listenerRegistry = new EndpointDiscoveryService(this, callbackCache);
        this.discoveryManager = new ExplorerManager(this, listenerRegistry);
    }

    /**
     * Nothing to prepare here; the real work begins in onStart.
     */
    @Override
    public synchronized void initialize() {
    }

    @Override
    public Description getDescription() {
        return RegistrarService.registrarDescription;
    }

    /**
     * These two listener types are what callbackCache will accept; addRegistrarListener registers
     * under ExplorerListener.
     */
    public Class[] getSupportedCallbackTypes() {
        final Class[] a = new Class[2];
        a[0] = ExplorerListener.class;
        a[1] = DeviceStateListener.class;
        return a;
    }

    @Override
    public List getAvailableExplorers() {
        return ExplorerManager.explorerNames();
    }

    @Override
    public void searchAll(final Description pattern, final List explorers, final boolean filterSvcs) {
        try {
            try {
                ExplorerManager.startSearch(explorers, filterSvcs);
            } catch (IllegalStateException ex) {
                if (explorers != null) {
                    throw new TException("Search for all devices on explorers failed", ex);
                }
                Logger2.debug("RegistrarService", "Full search on SearchAll that ran into a problem on an individual explorer: " + ex.getMessage(), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Synchronized on this, the same monitor as notifyServiceLost, so the two dispatch loops never
     * overlap. Every registered callback gets the same callback object.
     */
    public synchronized void notifyCallbacks(final ResultCallback callback) {
        final Set callbacks = this.callbackCache.getCallbacks();
        Logger2.info("RegistrarService", "Invoke callback, number of callbacks=" + callbacks.size(), null);
        final Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            this.callbackCache.dispatch((DeviceCallback) iterator.next(), callback);
        }
    }

    /**
     * Synchronized with onStart and onStop, so started cannot change during the check. Before
     * onStart, or after onStop, the request is only logged.
     */
    public synchronized void announceDiscovery(final boolean alsoOnCloud) {
        Logger2.info("RegistrarService", "announce discovery records: started=" + this.started + ",force=" + alsoOnCloud, null);
        if (this.started) {
            this.discoveryManager.announce(alsoOnCloud);
        }
    }

    /** A search on the named explorers, or on every explorer when none are named. */
    public void makeSpecificSearches(final Description pattern, final List explorers, final boolean accountOnly) throws TException {
        // Replacing null with the full name list means searchAll always sees a non-null list here,
        // so an explorer failure is raised as a TException instead of being only logged.
        this.searchAll(pattern, explorers == null ? ExplorerManager.explorerNames() : explorers, accountOnly);
    }

    @Override
    public void cancelSearch(final List explorers) throws TException {
        try {
            ExplorerManager.cancelSearch(explorers);
        } catch (IllegalStateException cause) {
            throw new TException("Fail to cancel search on explorers", cause);
        }
    }

    @Override
    public void search(final Description pattern, final List originalValue) {
        // every explorer name is read as a String before the search starts
        for (final String str : (List<String>) originalValue) {
        }
        // The filter flag is fixed at true here, whereas makeSpecificSearches forwards its
        // caller's flag.
        this.searchAll(pattern, originalValue, true);
    }

    @Override
    public synchronized void onStart() {
        // The flag is set under this object's monitor before the discovery manager starts, so
        // announceDiscovery sees it as soon as it can take the monitor.
        this.started = true;
        this.discoveryManager.start();
    }

    @Override
    public void clear2() {
        final ExplorerManager manager = this.discoveryManager;
        Logger2.info("DiscoveryManager", "clearExternalDevices()", null);
        final JmdnsConfig store = (JmdnsConfig) manager.deviceStore;
        synchronized (store) {
            // keep only the entry of the local device
            final String localUuid = d_2.getLocalDeviceUuid();
            // The local entry is removed before clear() so the reference survives, then it is put
            // back under the same uuid.
            final DeviceEntry localEntry = (DeviceEntry) store.callbacks.remove(localUuid);
            store.callbacks.clear();
            store.callbacks.put(localUuid, localEntry);
        }
        for (final String name : (ArrayList<String>) ExplorerManager.explorerNames()) {
            final DiscoveryController explorer = ExplorerManager.getExplorer(name);
            // getExplorer can return null for a listed name; such names are skipped.
            if (explorer != null) {
                explorer.clearCacheForDiscoveryManager2();
            }
        }
    }

    public static String getCallerAppId() {
        // threadContext holds the transport of the server call running on this thread; without
        // one, the registry's own app id is returned.
        final TTransport transport = (TTransport) WPServer.threadContext.get();
        if (transport != null) {
            return ((app.transport.BaseTransport) transport).getPeerAppId();
        }
        return TransportRegistry.getInstance().getAppId();
    }

    /**
     * inMemory is true when any route equals "memory", for example ["inet","memory"]. put replaces
     * any earlier registration under the same sid.
     */
    public void storeServiceRegistration(final List routes, final Description description, final String appId) {
        Logger2.debug("RegistrarService", String.format("Registering service %s from package %s", description.sid, appId), null);
        boolean inMemory = false;
        for (final Object route : routes) {
            if (((String) route).equals("memory")) {
                inMemory = true;
                break;
            }
        }
        this.serviceHandlers.put(description.sid, new RegisteredService(description, routes, inMemory, appId));
    }

    @Override
    public Description registerService(final Description description, final List list) throws TException {
        // Checks run in order: null description, taken system sid, callback-style name, security
        // support, then the predefined-service path.
        if (description == null) {
            throw new TException("Cannot register null service description");
        }
        if (this.systemServices.containsKey(description.sid)) {
            throw new TException("Cannot register taken system service names. Service name :" + description.sid);
        }
        if (d_2.isCallback(description)) {
            throw new TException("Cannot register service with callback name. Service name :" + description.sid);
        }
        // Registration needs a TokenHandler unless security is 0 and accessLevel is 0, 1 or 2. For
        // example, security 0 with accessLevel 3 is refused when no TokenHandler is registered.
        if (!(description.security == 0 && (description.accessLevel == 0 || description.accessLevel == 1 || description.accessLevel == 2))
                && !TransportRegistry.getInstance().hasService(TokenHandler.class)) {
            throw new TException("Security not supported, cannot register service requiring Security");
        }
        // For a predefined sid the caller's description is ignored; the one built from the holder
        // is stored and returned, and registeredServices is not updated.
        if (this.predefinedServices.containsKey(description.sid)) {
            final ServiceHolder serviceHolder = (ServiceHolder) this.predefinedServices.get(description.sid);
            final String callerAppId = getCallerAppId();
            if (!(callerAppId != null && callerAppId.equals(((ServiceDescription) serviceHolder).packageName))) {
                throw new TException("Can't register service, caller registering the service is different from the service parsed from whisperplay.xml");
            }
            final ServiceDescription serviceDescription = (ServiceDescription) serviceHolder;
            final Description thrift = serviceDescription.toThrift();
            this.storeServiceRegistration(list, thrift, serviceDescription.packageName);
            // notifyAll needs the holder's monitor, otherwise Java throws
            // IllegalMonitorStateException. It wakes any thread waiting on this
            // ServiceDescription.
            synchronized (serviceDescription) {
                serviceDescription.notifyAll();
                return thrift;
            }
        }
        // appData is truncated before the description is stored and returned to the caller.
        description.appData = d_2.truncateAppData(description.appData, "RegistrarService");
        this.registeredServices.put(description.sid, description);
        this.storeServiceRegistration(list, description, getCallerAppId());
        return description;
    }

    @Override
    public void deregisterService(final Description description) {
        // Returns silently (after logging) when there is no local device or no description. System
        // sids are never removed.
        final Device2 localDevice = d_2.getLocalDevice();
        if (localDevice == null || description == null) {
            Logger2.error("RegistrarService", "Invalid service input for registerServiceInternal. localDevice: " + ((localDevice == null) ? "nullDevice" : localDevice.uuid) + ", description : " + ((description == null) ? "nullDescription" : description.sid), null);
            return;
        }
        final String sid = description.sid;
        Logger2.debug("RegistrarService", "Trying to deRegister " + sid, null);
        if (this.systemServices.containsKey(sid)) {
            Logger2.info("RegistrarService", "Don't deregister system service=" + sid, null);
            return;
        }
        synchronized (this.activeServiceIds) {
            this.activeServiceIds.remove(sid);
        }
        this.registeredServices.remove(sid);
        final RegisteredService registeredService = (RegisteredService) this.serviceHandlers.remove(sid);
        Logger2.info("RegistrarService", "remove service from discovery manager, sid=" + sid, null);
        // Listeners hear of the removal only when a handler existed for the sid, so removing an
        // unknown sid sends no event.
        if (registeredService != null) {
            this.notifyCallbacks(new EventDestination(this, localDevice, registeredService, 20));
        }
    }

    @Override
    public TProcessor createProcessor() {
        return new TaggedAdapter(this, 15);
    }

    @Override
    public Object getContext() {
        return this;
    }

    @Override
    public Device2 getDevice(final String uuid) throws TException {
        final Device2 device = this.deviceStore.findDevice(uuid, true);
        if (device == null) {
            throw new TException(ConnectionCounter.concat("No device found with the input uuid=", uuid));
        }
        return device;
    }

    @Override
    public List getLocalRegisteredServices() {
        return this.deviceStore.getRegisteredServices();
    }

    @Override
    public List getAllServices() {
        final JmdnsConfig store = this.deviceStore;
        synchronized (store) {
            final ArrayList list = new ArrayList();
            for (final Map.Entry entry : (Set<Map.Entry>) store.callbacks.entrySet()) {
                Device2 device;
                synchronized (store) {
                    device = store.deviceOf(entry);
                }
                if (device != null) {
                    final ArrayList services = ((DeviceEntry) entry.getValue()).getServices();
                    list.add(new AppInfo2(device, JmdnsConfig.filterServices(device, services)));
                }
            }
            return list;
        }
    }

    @Override
    public ConnectionInfo getConnectionInfo(final String s) {
        return this.resolveDevice(s, 1);
    }

    @Override
    public ConnectionInfo getConnectionInfo2(final String s) {
        return this.resolveDevice(s, 2);
    }

    /**
     * n selects the lookup: 1 uses getDevice, 2 uses the secondary manager, and any other value
     * leaves destination null. Either lookup failure is rethrown as its TException through
     * sneakyThrow.
     */
    public ConnectionInfo resolveDevice(final String s, final int n) {
        try {
            final ConnectionInfo connectionInfo = new ConnectionInfo();
            final Device2 localDevice = d_2.getLocalDevice();
            // connectionInfoVersion is set to 0 and issetBitfield[0] marks it as present.
            connectionInfo.connectionInfoVersion = 0;
            connectionInfo.issetBitfield[0] = true;
            connectionInfo.source = localDevice;
            Device2 device = null;
            switch (n) {
                case 1: {
                    device = this.getDevice(s);
                    break;
                }
                case 2: {
                    device = ((ExplorerManager) discoveryManager.secondary).getDevice(s);
                    if (device == null) {
                        throw new TException(ConnectionCounter.concat("No device in DM2 with uuid=", s));
                    }
                    break;
                }
            }
            connectionInfo.destination = device;
            final JmdnsConfig store = this.deviceStore;
            final String servicesHash;
            synchronized (store) {
                // The source services hash is derived from the store's device list while holding
                // the store's monitor.
                servicesHash = JmdnsConfig.getDeviceKey(store.listDevices());
            }
            connectionInfo.sourceServicesHash = servicesHash;
            return connectionInfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setDiscoverable(final int n, final List list, final boolean b) throws TException {
        Logger2.info("RegistrarService", "set discoverable=" + b + ", explorers=" + (list == null ? null : new HashSet(list)), null);
        try {
            if (b) {
                // A null explorer list applies the change to every explorer that ExplorerManager.explorerNames() names.
                ExplorerManager.throwIfFailed("Start discoverable", ExplorerManager.setDiscoverable(list == null ? ExplorerManager.explorerNames() : list, true));
            }
            else {
                ExplorerManager.throwIfFailed("Stop discoverable", ExplorerManager.setDiscoverable(list == null ? ExplorerManager.explorerNames() : list, false));
            }
        } catch (IllegalStateException cause) {
            // Only IllegalStateException is turned into a TException; a TException from
            // throwIfFailed propagates as is.
            throw new TException("Fail to change discoverability of the explorers", cause);
        }
    }

    @Override
    public List getServicesByDevice(final Device2 device) {
        // device must be non-null because its uuid is read without a check.
        final String uuid = device.uuid;
        final List descriptions = this.deviceStore.findDescriptions(uuid);
        // The store's descriptions are filtered unless d_2.isLocalDevice holds for the device. When it holds,
        // every entry of registeredServices is appended unfiltered.
        if (!d_2.isLocalDevice(device)) {
            return JmdnsConfig.filterServices(device, descriptions);
        }
        descriptions.addAll(this.registeredServices.values());
        return descriptions;
    }

    @Override
    public List getFilteredServices(final DescriptionFilter descriptionFilter) throws TException {
        final Device2 device = descriptionFilter.device;
        if (device == null) {
            throw new TException("Device cannot be null");
        }
        final ArrayList list = new ArrayList(1);
        final String uuid = device.uuid;
        final Description description = this.deviceStore.findDescription(uuid, descriptionFilter.sid);
        if (description != null) {
            list.add(description);
        }
        else {
            Logger2.info("RegistrarService", "service can't be found on device=" + uuid + ", sid=" + descriptionFilter.sid, null);
        }
        return list;
    }

    @Override
    public List getKnownDevices(DescriptionFilter pattern) {
        // A null filter is replaced by a default DeviceRequest, so every later read of pattern is
        // safe.
        if (pattern == null) {
            pattern = new DeviceRequest(null);
        }
        // The filter asks for unavailable devices only when isSet[0] is true and unavailable is
        // true. Otherwise available is true and only available devices are considered.
        final boolean unavailableOnly = pattern.isSet[0] && pattern.unavailable;
        final JmdnsConfig store = this.deviceStore;
        final String sid = pattern.sid;
        final boolean available = !unavailableOnly;
        final ArrayList list;
        synchronized (store) {
            list = new ArrayList();
            for (final Map.Entry entry : (Set<Map.Entry>) store.callbacks.entrySet()) {
                final DeviceEntry value = (DeviceEntry) entry.getValue();
                // deviceFor returns null when the entry has no device of the requested
                // availability, and such entries are skipped.
                final Device2 device = value.deviceFor(available);
                if (device == null) {
                    continue;
                }
                // When AppChecks.isNullOrEmpty(sid) holds, every device of the chosen availability is listed without
                // a service check.
                if (AppChecks.isNullOrEmpty(sid)) {
                    list.add(device);
                    continue;
                }
                Description description;
                // Availability is checked again under the entry's own monitor, so the description
                // is read only if the entry still matches the requested availability.
                synchronized (value) {
                    if (value.isAvailable() == available) {
                        description = (Description) value.descriptions.get(sid);
                    }
                    else {
                        description = null;
                    }
                }
                // The device is listed only if d_2.isServiceWithinAccessLevel accepts the description.
                if (description != null && d_2.isServiceWithinAccessLevel(description, d_2.getHintedAuthLevel(device, d_2.getLocalDevice()))) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    public TTransport getInternalTransport(final String key) {
        // An unregistered sid is logged and yields null.
        final RegisteredService registeredService = (RegisteredService) this.serviceHandlers.get(key);
        if (registeredService == null) {
            Logger2.error("RegistrarService", "Service Id is not registered :" + key, null);
            return null;
        }
        AccessRequest channel = null;
        // A service registered with a "memory" route tries the memory channel first.
        if (registeredService.inMemory) {
            channel = TransportRegistry.getInstance().getChannel(null, "memory");
        }
        // Otherwise the routes are tried in list order until the registry returns a channel.
        if (channel == null) {
            final Iterator iterator = registeredService.channels.iterator();
            while (channel == null && iterator.hasNext()) {
                channel = TransportRegistry.getInstance().getChannel(null, (String) iterator.next());
            }
        }
        Logger2.info("RegistrarService", "Obtained internal channel :" + channel.getName(), null);
        final Description description = registeredService.description;
        TTransport value;
        // With the internal encryption flag the client transport is built; otherwise the plain
        // transport is built. Both use the service sid as key.
        if (c_2.hasFlag(description.security, EncryptionType.INTERNAL_ENCRYPTION)) {
            value = channel.createClientTransport(0, key);
        }
        else {
            value = channel.createTransport(0, key);
        }
        TTransport a;
        // A null result or a CacheTransport is returned unwrapped; any other transport is wrapped
        // in a HeaderTransport.
        if (value != null && !(value instanceof CacheTransport)) {
            Logger2.info("RegistrarService", "Wrapping internal transport for: " + description, null);
            final boolean hasEncryption = c_2.hasFlag(description.security, EncryptionType.EXTERNAL_ENCRYPTION);
            final boolean hasChannel = TransportRegistry.getInstance().hasService(TokenHandler.class);
            if (hasEncryption && hasChannel) {
                ThriftHelper.requireHandler(TransportRegistry.getInstance().getService(TokenHandler.class));
                throw null;
            }
            a = new HeaderTransport(value, null, null, null, null, true, null, null, true, null, 0, null, null, null);
        }
        else {
            a = value;
        }
        return a;
    }

    @Override
    public synchronized void onStop() {
        Logger2.debug("RegistrarService", "Stopping Register Service", null);
        this.started = false;
        this.serviceHandlers.clear();
        this.verifier.reset();
        this.callbackCache.clear();
    }

    /**
     * Stops every explorer and logs any failure without stopping the loop. It then resets the
     * secondary manager and finally stops the connectivity verifier.
     */
    public void stopDiscovery() {
        Logger2.info("RegistrarService", "stop discovery", null);
        final ExplorerManager manager = this.discoveryManager;
        Logger2.info("DiscoveryManager", "Stopping explorers", null);
        for (final DiscoveryController explorer : (Collection<DiscoveryController>) ExplorerManager.allExplorers()) {
            if (explorer != null) {
                try {
                    explorer.stop();
                } catch (Throwable e) {
                    Logger2.info("DiscoveryManager", "Fail to stop the explorer", e);
                }
            }
        }
        final ExplorerManager secondaryManager = (ExplorerManager) manager.secondary;
        Logger2.debug("DiscoveryManager2", "stop", null);
        // The secondary manager's list is reset to "inet" and "cloud" under its lock before clearDevices()
        // runs.
        synchronized (secondaryManager.lock) {
            ((List) secondaryManager.verifierOrChannels).clear();
            ((List) secondaryManager.verifierOrChannels).add("inet");
            ((List) secondaryManager.verifierOrChannels).add("cloud");
            secondaryManager.clearDevices();
        }
        final DeviceDiscoveryManager connectivityVerifier = (DeviceDiscoveryManager) manager.verifierOrChannels;
        // The running flag makes a second stop a logged no-op.
        if (!connectivityVerifier.running) {
            Logger2.warn("ConnectivityVerifier", "Already stopped, don't stop again", null);
        }
        else {
            // running is cleared first, then each verifier's dispatcher thread is interrupted,
            // joined with a timeout and its executor shut down.
            connectivityVerifier.running = false;
            final DeviceLostVerifier lostVerifier = (DeviceLostVerifier) connectivityVerifier.primary;
            synchronized (lostVerifier) {
                final Thread dispatcher = lostVerifier.dispatcher;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        lostVerifier.dispatcher.join(DeviceLostVerifier.JOIN_TIMEOUT);
                    } catch (InterruptedException e) {
                        Logger2.warn("DeviceLostVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        // The interrupt status is restored so the caller still sees that this
                        // thread was interrupted.
                        Thread.currentThread().interrupt();
                    }
                }
                lostVerifier.executor.shutdown(DeviceLostVerifier.SHUTDOWN_TIMEOUT, DeviceLostVerifier.JOIN_TIMEOUT);
            }
            final DeviceFoundVerifier foundVerifier = (DeviceFoundVerifier) connectivityVerifier.secondary;
            synchronized (foundVerifier) {
                final Thread dispatcher = foundVerifier.dispatcher;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        foundVerifier.dispatcher.join(DeviceFoundVerifier.JOIN_TIMEOUT);
                    } catch (InterruptedException e) {
                        Logger2.warn("DeviceFoundVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        Thread.currentThread().interrupt();
                    }
                }
                foundVerifier.executor.shutdown(DeviceFoundVerifier.SHUTDOWN_TIMEOUT, DeviceFoundVerifier.JOIN_TIMEOUT);
            }
        }
    }

    /**
     * Only a device with a uuid and exactly one route is processed. A null device, a missing uuid,
     * zero routes or several routes each record a counter metric and a warning, then return.
     */
    public void handleDeviceFromConnection(final Device2 device, final String connectionId) {
        final ExplorerManager manager = this.discoveryManager;
        final TimerEvent counter = TimerEvent.COUNTER;
        DiscoveryController explorer = null;
        boolean valid;
        if (device == null) {
            Logger2.metric("DEVICE_FROM_CONNECTION_NULL", counter, 1.0);
            Logger2.warn("DiscoveryManager", "Remote device is null", null);
            valid = false;
        }
        else if (device.uuid == null) {
            Logger2.metric("DEVICE_FROM_CONNECTION_NO_UUID", counter, 1.0);
            Logger2.warn("DiscoveryManager", "Remote device has no UUID", null);
            valid = false;
        }
        else if (device.routeCount() == 0) {
            Logger2.metric("DEVICE_FROM_CONNECTION_NO_ROUTES", counter, 1.0);
            Logger2.warn("DiscoveryManager", "Remote device has no routes :" + device.uuid, null);
            valid = false;
        }
        else if (device.routeCount() == 1) {
            valid = true;
        }
        else {
            Logger2.metric("DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", counter, 1.0);
            Logger2.warn("DiscoveryManager", "Remote device has multiple routes :" + d_2.getFormattedDeviceUuidAndRoutes(device), null);
            valid = false;
        }
        if (valid) {
            // With exactly one route, the only key of routes is the channel name.
            final String channel = (String) device.routes.keySet().iterator().next();
            final HashSet explorers = ExplorerManager.explorersForChannel(channel);
            // A channel that no explorer handles is only logged at debug level.
            if (explorers.size() == 0) {
                Logger2.debug("DiscoveryManager", "Could not process device found from connection as channel :" + channel + " is not related to any explorer.", null);
            }
            else {
                if (explorers.size() > 1 && "inet".equals(channel)) {
                    // prefer the mdns explorer on the inet channel
                    final Iterator iterator = explorers.iterator();
                    // If no explorer is named "mdns", explorer ends up holding the last one the
                    // iterator returned.
                    while (iterator.hasNext()) {
                        explorer = (DiscoveryController) iterator.next();
                        if ("mdns".equals(explorer.getName())) {
                            break;
                        }
                    }
                }
                else {
                    // On other channels, or with a single explorer, the first element in HashSet
                    // iteration order is used.
                    explorer = (DiscoveryController) explorers.iterator().next();
                }
                // The exchange runs on a worker thread, so this method returns before the device
                // is processed.
                ThreadUtils.runOnWorker(new ConnectionRelay(manager, device, explorer, connectionId, channel, 0), "DiscoveryManager_SvcExchng");
            }
        }
    }

    static {
        (RegistrarService.serviceTemplate = new Description()).accessLevel = 1;
        // serviceTemplate, whose accessLevel is set on the line above, also gets version 1;
        // registerCallback overrides both fields in each copy.
        RegistrarService.serviceTemplate.version = 1;
        // The descriptor that getDescription returns for this service.
        RegistrarService.registrarDescription = new Description();
        RegistrarService.registrarDescription.sid = "amzn.reg";
        RegistrarService.registrarDescription.accessLevel = 3;
        RegistrarService.registrarDescription.version = 1;
        // These two channels are the ones isCallbackAllowed checks against.
        RegistrarService.allowedChannels.add("inet");
        RegistrarService.allowedChannels.add("cloud");
    }

    @Override
    public List getDevicesAndAllExplorerRoutes() {
        final JmdnsConfig store = this.deviceStore;
        final ArrayList values;
        synchronized (store) {
            values = new ArrayList();
            for (final DeviceEntry entry : (Collection<DeviceEntry>) store.callbacks.values()) {
                values.add(new AppInfo2(entry.getDevice(), entry.getServices()));
            }
        }
        return values;
    }

    @Override
    public void verifyConnectivity(final List list) throws TException {
        try {
            this.discoveryManager.queueForVerification(list);
        }
        catch (Exception t) {
            Logger2.error("RegistrarService", "Exception in Connectivity Verifier", t);
        }
    }

    @Override
    public void registerDataExporter(final Description description, final List list) {
        if (PinButtonListener.instance == null) {
            PinButtonListener.instance = new PinButtonListener(0);
        }
        final PinButtonListener store = PinButtonListener.instance;
        Logger2.debug("RegistrarStore", "Associate data exporter :" + description, null);
        // The null check runs after the shared instance is created, so a rejected call still
        // leaves that instance in place.
        if (list == null || description == null) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        }
        store.exporters.put(description, list);
        for (final String provider : (List<String>) list) {
            Logger2.debug("RegistrarStore", "Adding data provider :" + provider, null);
            store.providers.put(provider, description);
        }
    }

    @Override
    public void deregisterDataExporter(final Description description) {
        if (PinButtonListener.instance == null) {
            PinButtonListener.instance = new PinButtonListener(0);
        }
        final PinButtonListener store = PinButtonListener.instance;
        Logger2.debug("RegistrarStore", "removeDataExporter :" + description, null);
        final HashMap exporters = store.exporters;
        final List<String> providers = (List<String>) exporters.get(description);
        if (providers != null) {
            for (final String provider : providers) {
                store.providers.remove(provider);
            }
        }
        exporters.remove(description);
    }

    @Override
    public void addRegistrarListener(final DeviceCallback deviceCallback) {
        try {
            this.callbackCache.register(deviceCallback, RegistrarService.lock, ExplorerListener.class);
        }
        catch (IllegalArgumentException ex) {
            Logger2.warn("RegistrarService", "Illegal add listener argument: " + d_2.getFormattedDeviceCallback(deviceCallback) + " Reason:" + ex.getMessage(), null);
        }
    }

    @Override
    public void removeRegistrarListener(final DeviceCallback deviceCallback) {
        try {
            this.callbackCache.unregister(deviceCallback);
        }
        catch (IllegalArgumentException ex) {
            Logger2.warn("RegistrarService", "Illegal remove listener argument: " + d_2.getFormattedDeviceCallback(deviceCallback) + " Reason:" + ex.getMessage(), null);
        }
    }

    // aiv services are not reported to callbacks for devices reachable over inet or cloud
    public boolean isCallbackAllowed(final String s, final String s2) {
        // s is a device uuid and s2 a sid. Only sids with the checked prefix can be blocked: for
        // example, a latest device with an "inet" route gives false. A lookup failure leaves the
        // answer at true.
        boolean b = true;
        if (s2.startsWith("amzn.aiv")) {
            final HashSet set = RegistrarService.allowedChannels;
            Device2 latestDevice = null;
            try {
                latestDevice = this.discoveryManager.getDevice(s);
            }
            catch (TException ex) {
                Logger2.warn("RegistrarService", "Exception when attempting to get the latest device and invoke hacked callback :" + ex.getMessage(), null);
            }
            if (latestDevice != null && latestDevice.routeCount() != 0) {
                final Iterator iterator = latestDevice.routes.keySet().iterator();
                while (iterator.hasNext()) {
                    if (set.contains((String) iterator.next())) {
                        b = false;
                        break;
                    }
                }
            }
        }
        return b;
    }

    public void notifyServiceLost(final DiscoveryController discoveryController, final Description description, final Device2 device) {
        // Missing arguments are named in the log, for example " Explorer Device", and the method
        // returns without dispatching.
        if (discoveryController == null || description == null || device == null) {
            final StringBuffer sb = new StringBuffer();
            if (discoveryController == null) {
                sb.append(" Explorer");
            }
            if (description == null) {
                sb.append(" Description");
            }
            if (device == null) {
                sb.append(" Device");
            }
            Logger2.error("RegistrarService", "Illegal arguments to serviceLost:" + sb.toString(), null);
            return;
        }
        final String name = discoveryController.getName();
        if (name == null) {
            Logger2.error("RegistrarService", "Invalid service input for invokeServiceRemovedCallback. device: " + device.uuid + ", description : " + description.sid, null);
            return;
        }
        // One event object is built and the same instance goes to every allowed callback.
        final ServiceEventTask event = new ServiceEventTask(device, description, name, 1);
        final String uuid = device.uuid;
        final String sid = description.sid;
        synchronized (this) {
            final Iterator iterator = this.callbackCache.getCallbacks().iterator();
            while (iterator.hasNext()) {
                final DeviceCallback callback = (DeviceCallback) iterator.next();
                // The check depends only on uuid and sid, so it gives the same answer for every
                // callback in this loop unless the device's routes change meanwhile.
                if (!this.isCallbackAllowed(uuid, sid)) {
                    Logger2.info("RegistrarService", "Registrar callback skipped, callback=" + d_2.getFormattedDeviceCallback(callback) + " for device :" + uuid, null);
                }
                else {
                    this.callbackCache.dispatch(callback, event);
                }
            }
        }
    }

    /**
     * Removes the handler and the local device's description for the sid; registeredServices is
     * left untouched.
     */
    public void removeService(final String s) {
        this.serviceHandlers.remove(s);
        final String localUuid = d_2.getLocalDeviceUuid();
        this.deviceStore.removeDescription(localUuid, s);
    }

    @Override
    public DeviceCallback registerCallback(final String callerAppId, final String commChannelId, final int accessLevel, final short version, final int security) {
        final ArrayList list = new ArrayList();
        list.add(commChannelId);
        final Description copy = new Description(RegistrarService.serviceTemplate);
        final StringBuilder sb = new StringBuilder();
        sb.append("wlink_cb_");
        final long callbackId;
        // Reading and incrementing under the lock gives each concurrent caller a distinct number.
        synchronized (RegistrarService.lock) {
            callbackId = callbackCounter;
            callbackCounter += 1L;
        }
        sb.append(callbackId);
        final String suffix;
        if (AppChecks.isNullOrEmpty(callerAppId)) {
            suffix = "";
        }
        else {
            suffix = ConnectionCounter.concat("_", callerAppId);
        }
        copy.sid = sb.append(suffix).toString();
        copy.accessLevel = accessLevel;
        // isSet[0], isSet[3] and isSet[1] mark accessLevel, version and security as present in the
        // copy.
        copy.isSet[0] = true;
        copy.version = version;
        copy.isSet[3] = true;
        copy.security = security;
        copy.isSet[1] = true;
        // The registration records getCallerAppId(), not the callerAppId argument that went into
        // the sid.
        this.storeServiceRegistration(list, copy, getCallerAppId());
        final Device2 localDevice = d_2.getLocalDevice();
        this.deviceStore.addDescription(copy, localDevice);
        final DeviceCallback callback = new DeviceCallback(copy, d_2.getLocalDevice());
        callback.commChannelId = commChannelId;
        return callback;
    }

    @Override
    public void deregisterCallback(final DeviceCallback deviceCallback) {
        // Removes the handler and the stored description under the callback's sid.
        this.removeService(deviceCallback.callbackService.sid);
    }

    @Override
    public String getAppId(final String s) throws TException {
        final ServiceHolder serviceHolder = (ServiceHolder) this.predefinedServices.get(s);
        if (serviceHolder != null) {
            return ((ServiceDescription) serviceHolder).packageName;
        }
        final RegisteredService registeredService = (RegisteredService) this.serviceHandlers.get(s);
        if (registeredService == null) {
            throw new TException(ConnectionCounter.concat("Unable to get AppId for service: ", s));
        }
        return registeredService.appId;
    }

    @Override
    public void removeEndpoint(final String s) {
        Logger2.info("RegistrarService", "whisperlinkConsumerInit: " + s, null);
        // serviceHandlers is a ConcurrentHashMap, so removing entries through removeService while
        // iterating its key set does not throw.
        final Iterator iterator = this.serviceHandlers.keySet().iterator();
        while (iterator.hasNext()) {
            final String s2 = (String) iterator.next();
            if (s2.contains(s)) {
                Logger2.info("RegistrarService", "Cleaning up callback with id :" + s2, null);
                this.removeService(s2);
            }
        }
        Logger2.debug("RegistrarService", "Removing all callbacks for app=" + s, null);
        final EventDestination cache = this.callbackCache;
        Logger2.info("CallbackConnectionCache", "removing device callbacks for: " + s, null);
        // Callback removal is skipped when AppChecks.isNullOrEmpty(s) holds.
        if (!AppChecks.isNullOrEmpty(s)) {
            ((ReadWriteLock) cache.lock).writeLock().lock();
            try {
                // The keys are copied first so that removeCallback can change the map without
                // disturbing the loop.
                for (final String key : new ArrayList<String>(((HashMap) cache.callbacksByApp).keySet())) {
                    if (key.contains(s)) {
                        cache.removeCallback(key);
                    }
                }
            } finally {
                ((ReadWriteLock) cache.lock).writeLock().unlock();
            }
        }
    }

    // rethrows a checked exception from a method that does not declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // Declaring a RuntimeException return type lets callers write throw sneakyThrow(...) to
        // end the method.
        throw (T) thrown;
    }
}
