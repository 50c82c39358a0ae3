/*
 * Opens a Thrift client for a described service on a device, picking a transport and channel,
 * retrying and failing over between channels, and recording counters and timers when metrics are
 * enabled. connect and connectWithFailover go through connectWithMetrics, which wraps
 * connectWithRetry; that method loops over doConnectOnce, which builds the transport with
 * createConnectionRequest and createTransport, opens it and creates the client. Failures are
 * sorted by handleConnectException and then handleErrorResponse into typed ConnectionExceptions or
 * a RetryableException. The loop turns each of these into another attempt, an excluded channel or
 * a thrown error. The instance fields hold the shared state between calls: client and transport
 * keep the live connection until close, channelId records the channel createTransport chose, and
 * protocolName carries a renegotiated protocol into the next attempt.
 */
package app.glide;

import work.model.EventDestination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import options.ConnectionOptions;

import app.device.ChannelPermission;
import app.device.ConnectionInfo;
import app.device.Description;
import app.device.Device2;
import app.device.DeviceCallback;
import app.device.EncryptionType;
import app.device.RouteInfo;
import app.device.ServerService;
import app.device.ServiceFlag;

import app.exception.ConnectionException;
import app.exception.RetryableException;

import logging.Logger2;

import util.ThriftHelper;

import work.model.InterstitialAdHolder;

import app.core.TransportRegistry;

import app.transport.BaseTransport;
import app.transport.CacheTransport;
import app.transport.ChannelCapabilities;
import app.transport.ChannelFactory;
import app.transport.ChannelOption;
import app.transport.Channel2;
import app.transport.HeaderTransport;
import app.transport.TokenHandler;
import app.transport.TransportParams;
import app.transport.TransportWrapper;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class ThriftConnection {
    /**
     * Matched as substrings of a failure message in handleConnectException; the first name found
     * makes that method throw type 2 and puts the name into a CLIENT_WPTE_ERROR_CODE_ metric.
     */
    public static final String[] networkErrorNames = {
            "ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED",
    };
    /**
     * Holds null both when no device was given and when d_2.isLocalDevice holds for it;
     * createTransport and handleConnectException choose their local or remote handling from this
     * field.
     */
    public Device2 device;
    public Description description;
    /**
     * Read only by connectWithFailover; its entries are cast to String there, so each entry must
     * be a channel id.
     */
    public ArrayList channelList;
    public TServiceClientFactory clientFactory;
    public TTransport transport;
    /**
     * Written at the end of every createTransport call and set to null when no transport was
     * found; metric names, channel exclusion in connectWithRetry and the 505 case in
     * handleErrorResponse all read it.
     */
    public String channelId;
    public String deviceId;
    /**
     * A non-null value makes connectWithRetry return it without reconnecting; close sets it back
     * to null.
     */
    public Object client;
    /**
     * Client built over the header transport's associated transport when there is one, otherwise
     * null.
     */
    public TServiceClient serviceClient;
    /**
     * Gates every Logger2.recordMetric call in the class.
     */
    public boolean metricsEnabled;
    /**
     * Set by the 501 case of handleErrorResponse and passed to the next doConnectOnce attempt;
     * connectWithRetry resets it to null before its first attempt.
     */
    public String protocolName;
    /**
     * This constructor never assigns metricsEnabled, so it keeps the default false and connections
     * made through it record no metrics.
     */
    public ThriftConnection(DeviceCallback deviceCallback, TServiceClientFactory clientFactory) {
        if (deviceCallback == null) {
            throw new IllegalArgumentException("Input DeviceCallback is null");
        }
        if (deviceCallback.callbackService == null) {
            throw new IllegalArgumentException("Input DeviceCallback has null description");
        }

        if (clientFactory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }

        initialize(deviceCallback.device, deviceCallback.callbackService, clientFactory, null);
    }

    /**
     * Delegates to the four-argument constructor with no channel list and leaves metrics enabled.
     */
    public ThriftConnection(Device2 device, Description description, ConnectionOptions clientFactory) {
        this(device,description,clientFactory,null);
        metricsEnabled = true;
    }

    /**
     * Same delegation as the three-argument form, but afterwards turns metrics off; the int
     * argument is not read.
     */
    public ThriftConnection(Device2 device, Description description, ConnectionOptions clientFactory, int i) {
        this(device,description,clientFactory,null);
        metricsEnabled = false;
    }

    /**
     * Device and description must be non-null here, while clientFactory is passed on without a
     * check.
     */
    public ThriftConnection(Device2 device, Description description,
                            TServiceClientFactory clientFactory, ArrayList channelList) {
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        }
        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        }
        initialize(device, description, clientFactory, channelList);
        metricsEnabled = true;
    }

    /**
     * Passes no device, so device stays null and createTransport takes the local-device path.
     */
    public ThriftConnection(Description description, ConnectionOptions clientFactory) {
        initialize(null, description, clientFactory, null);
        metricsEnabled = true;
    }
    /**
     * Also called by the callback constructor; it drops any client and transport reference before
     * storing the new inputs.
     */
    public final void initialize(Device2 device, Description description, TServiceClientFactory clientFactory, ArrayList channelList) {
        client = null;
        transport = null;
        this.clientFactory = clientFactory;
        // A device for which d_2.isLocalDevice holds is stored as null, so the rest of the class treats it as
        // no device.
        this.device = device == null || com.bumptech.glide.d_2.isLocalDevice(device) ? null : device;
        this.description = description;
        // A non-empty list is copied, so later changes to the caller's list do not change the
        // failover order; an empty list is stored as null, which connectWithFailover handles the
        // same way as no list.
        this.channelList = (channelList != null && !channelList.isEmpty()) ? new ArrayList(
                channelList) : null;
        // deviceId appears in every metric name, e.g. CONNECTION_ATTEMPTS_ followed by this value.
        this.deviceId = com.bumptech.glide.d_2.isCallback(description)
                ? TransportRegistry.getInstance().getAppId()
                : description.sid;
        Logger2.initialize();
    }

    /**
     * No cache key, a read timeout of 0 and no config; the call goes through connectWithMetrics
     * like every other connect path.
     */
    public final synchronized Object connect() throws TException {
        return connect(0);
    }

    public final synchronized Object connect(int serverReadTimeout) throws TException {
        return connectWithMetrics(null, serverReadTimeout, null);
    }

    /**
     * Per-channel failover runs only when serverName is exactly "FILTERED_CHANNELS" and a
     * non-empty channel list exists; otherwise a single connection attempt is made with the
     * config.
     */
    public final synchronized Object connectWithFailover(ConnectionConfig connectionConfig) throws TException {
        if (!"FILTERED_CHANNELS".equals(connectionConfig.serverName) || channelList == null ||
                channelList.isEmpty()) {
            return connectWithMetrics(null, 0, connectionConfig);
        }

        TException connectionException = null;
        // Each channel id is passed as the cacheKey, which createConnectionRequest stores as the
        // requested channel; a non-empty cacheKey turns off exclusion in connectWithRetry, so each
        // channel gets its own attempts and the first success is returned.
        for (Object channel : channelList) {
            String channelId = (String) channel;
            try {
                return connectWithMetrics(channelId, 0, connectionConfig);
            } catch (TException e) {
                String message = String.format("Connection with %s fails", channelId);
                Logger2.warning("Connection", message, null);
                Logger2.debug("Connection", "Error:", e);
                //Store connection exception instead of Throwing it up. We will store the last
                // exception occured.
                connectionException = e;
            }
        }

        if (connectionException != null) {
            throw connectionException;
        } else {
            throw new TException("Cannot make connection");
        }
    }

    /**
     * Closes and drops the transport and the client; serviceClient, channelId and protocolName
     * keep their values.
     */
    public final synchronized void close() {
        Logger2.debug("Connection", "calling Connection.close for device() " + com.bumptech.glide.d_2.getFormattedDeviceUuidAndRoutes(device), null);
        if (transport != null) {
            transport.close();
            transport = null;
        }
        client = null;
    }

    /**
     * On success the counter is named after the channel that createTransport chose last, read from
     * channelId after the call.
     */
    public final synchronized Object connectWithMetrics(String cacheKey,
                                                     int serverReadTimeout, ConnectionConfig connectionConfig)
            throws TException {
        // A fresh set for every call; connectWithRetry adds each channel it fails over from, so
        // the catch below can count a failure for each one.
        HashSet<String> excludeChannels = new HashSet<String>();

        try {
            if(metricsEnabled) {
                Logger2.recordMetric("CONNECTION_ATTEMPTS_" + deviceId, TimerEvent.COUNTER, 1.0);
            }

            // Create the connection with option to use the cache key
            Object obj = connectWithRetry(cacheKey, serverReadTimeout, connectionConfig, excludeChannels);

            if(metricsEnabled) {
                Logger2.recordMetric(String.format("%s%s_%s", "CONNECTION_SUCCESS_", deviceId, channelId),
                        TimerEvent.COUNTER, 1.0);
            }
            return obj;
        } catch (TException ex) {
            if(metricsEnabled) {
                // Example: with deviceId "dev", channel "a" excluded and the final attempt on "b"
                // failing, this records CONNECTION_FAILURE_dev_a and then
                // CONNECTION_FAILURE_dev_b.
                if (!excludeChannels.isEmpty()) {
                    for(String excludedChannel: excludeChannels) {
                        Logger2.recordMetric(String.format("%s%s_%s", "CONNECTION_FAILURE_", deviceId, excludedChannel),
                                TimerEvent.COUNTER, 1.0);
                    }
                }
                Logger2.recordMetric(String.format("%s%s_%s", "CONNECTION_FAILURE_", deviceId, channelId),
                        TimerEvent.COUNTER, 1.0);
            }
            throw ex;
        }
    }

    /**
     * Returns the cached client when one exists; otherwise loops over doConnectOnce until it gets
     * a client, retries once on a RetryableException, moves to another channel on failover errors,
     * or throws.
     */
    public final synchronized Object connectWithRetry(String cacheKey,
                                                    int serverReadTimeout, ConnectionConfig connectionConfig,
                                                    HashSet<String> excludeChannels) throws ConnectionException {
        if (client != null) {
            return client;
        }
        // Each new connection starts with protoFactoryName null, so doConnectOnce uses the default
        // protocol choice until a 501 response sets another.
        protocolName = null;

        // Counts RetryableExceptions on the current channel; handleRetry throws when the count
        // reaches 2, and it is reset to 0 whenever a channel is excluded.
        int attempt = 0;
        while (true) {
            Logger2.debug("Connection", "Connection Attempt #:" + attempt + ": " + "Excluded transports :" + excludeChannels, null);

            boolean connected = false;
            try {
                Object obj = doConnectOnce(cacheKey, protocolName, serverReadTimeout, connectionConfig, excludeChannels);
                client = obj;
                connected = true;
                return obj;
            } catch (RetryableException e2) {
                // Records the type of the wrapped ConnectionException before deciding whether to
                // retry.
                if( metricsEnabled && e2.wrappedException instanceof ConnectionException) {
                    int wpteCode = ((ConnectionException)(e2.wrappedException)).getType();
                    Logger2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", wpteCode, deviceId, channelId), TimerEvent.COUNTER, 1.0);
                }
                // Example: the first RetryableException makes attempt 1 and the loop tries again;
                // a second one makes attempt 2 and handleRetry throws a ConnectionException of
                // type -1.
                handleRetry(++attempt, e2);
            } catch (ConnectionException e3) {
                // A message containing "SocketTimeoutException" is counted under code 1007 instead
                // of the exception's own type.
                if( metricsEnabled ) {
                    String errorString = e3.getMessage();
                    boolean isReadFailure = false;
                    if (!com.facebook.appevents.AppChecks.isNullOrEmpty(errorString)) {
                        isReadFailure = errorString.contains("SocketTimeoutException");
                    }

                    if (isReadFailure) {
                        Logger2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", 1007, deviceId, channelId), TimerEvent.COUNTER, 1.0);
                    } else {
                        int wpteCode = e3.getType();
                        Logger2.recordMetric(String.format("%s%d_%s_%s", "CLIENT_WPTE_ERROR_CODE_", wpteCode, deviceId, channelId), TimerEvent.COUNTER, 1.0);
                    }
                }

                // Types 2 and 1012 are the types handleConnectException throws for
                // unreachable-device messages and for remote NOT_OPEN or TIMED_OUT transport
                // errors, so only those lead to failover.
                Logger2.warning("Connection", "Exception in connection. Exception code :" + e3.getType() + " :"
                                + ConnectionException.class.toString() + " :" + e3.getMessage(),
                        null);

                // Failover needs the AppChecks.isNullOrEmpty test on cacheKey to hold and a non-null channelId,
                // since the channel is what gets excluded.
                if (com.facebook.appevents.AppChecks.isNullOrEmpty(cacheKey)
                        && (e3.getType() == 2 || e3.getType() == 1012)
                        && channelId != null) {
                    Logger2.info("Connection", "Excluded transport :" + channelId, null);
                    if(metricsEnabled){
                        Logger2.recordMetric(String.format("%s%s_%s", "CONNECTION_FAIL_OVER_", deviceId, channelId), TimerEvent.COUNTER,1.0);
                    }

                    // createTransport skips channels in this set when it picks a channel itself,
                    // so the next pass of the loop tries a different one.
                    excludeChannels.add(channelId);
                    // The next channel starts with a fresh attempt count.
                    attempt = 0;
                } else {
                    // Any other ConnectionException, or a failover error with a cache key or no
                    // channel, ends the loop; the finally block still closes the transport first.
                    throw e3;
                }
            } finally {
                // Every failed attempt releases the transport and client.
                if (!connected) {
                    // This also runs before a retry or a failover pass, so the next doConnectOnce
                    // starts with client null and builds a new transport.
                    close();
                }
            }
        }
    }

    /**
     * One connection attempt under the instance lock: build the transport, take a cached client or
     * open the transport and create a client, and sort any failure into a typed exception.
     */
    public final Object doConnectOnce(String cacheKey, String protoFactoryName, int connectTimeout,
                                    ConnectionConfig connectionConfig, HashSet<String> excludedChannels)
            throws ConnectionException, RetryableException {
        synchronized (this) {
            String message = "doConnectOnce, device=" + com.bumptech.glide.d_2.getFormattedDeviceUuidAndRoutes(device) + ", service=" +
                    description + ", protocol=" + protoFactoryName + ", channel=" + cacheKey +
                    "; excluded=" + excludedChannels;

            Logger2.debug("Connection", message, null);

            try {
                // The config's retryCount is applied below as the header transport's server read
                // timeout; -1 means no config and leaves the transport's value unchanged.
                int userConnectionTimeout = (connectionConfig != null) ? connectionConfig.retryCount : -1;
                // The protocol name is passed in createTransport's cacheKey position and ends up
                // in the HeaderTransport constructor.
                transport = createTransport(createConnectionRequest(cacheKey, connectionConfig),
                        protoFactoryName, connectTimeout, excludedChannels);
                if (transport == null) {
                    // Thrown inside the try, so the catch below gets it and handleConnectException
                    // rethrows it as type 1 wrapping this exception.
                    throw new ConnectionException(1);
                }
                /* set user defined server read timeout if the transport is header transport */
                if (userConnectionTimeout != -1 && transport instanceof HeaderTransport) {
                    ((HeaderTransport) transport).serverReadTimeout = userConnectionTimeout;
                }
                // For a CacheTransport this may return a client from the shared cache and skip
                // opening; for other transports it returns the client field, which
                // connectWithRetry has left null.
                client = getCachedClient();
                if (client == null) {
                    // The setup timer started here is stopped after the client exists or removed
                    // in the catch, so a failed attempt leaves no running timer.
                    if (this.metricsEnabled) {
                        Logger2.recordMetric(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_",
                                deviceId, channelId), TimerEvent.START_TIMER, 0.0);
                    }
                    // The transport is opened before any protocol is built on it.
                    transport.open();
                    if (transport instanceof HeaderTransport) {
                        HeaderTransport header = (HeaderTransport) transport;

                        TServiceClientFactory clientFactory;
                        synchronized (this) {
                            clientFactory = this.clientFactory;
                        }
                        // Binary protocol unless the header transport names another one
                        if (header.protocol == null) {
                            String headerProtocol = header.protocolName;
                            // Binary protocol is used when the header names no protocol or names
                            // "bp"; any other name goes to d_2.createProtocol. The result is stored on the
                            // header transport.
                            header.protocol = headerProtocol != null && !"bp".equals(headerProtocol)
                                    ? com.bumptech.glide.d_2.createProtocol(header.protocolName, header)
                                    : new TBinaryProtocol(header);
                        }
                        // The main client uses the header transport's protocol, built just above
                        // when the header carried none.
                        client = clientFactory.getClient(header.protocol);
                        // The associated transport gets its own protocol, chosen by the same rule:
                        // binary unless the header names a protocol other than "bp".
                        TTransport callbackTransport = header.associatedTransport;
                        TProtocol protocol;
                        if (callbackTransport == null) {
                            protocol = null;
                        } else {
                            String headerProtocol = header.protocolName;
                            if (headerProtocol != null && !"bp".equals(headerProtocol)) {
                                protocol = com.bumptech.glide.d_2.createProtocol(header.protocolName, callbackTransport);
                            } else {
                                protocol = new TBinaryProtocol(callbackTransport);
                            }
                        }
                        if (protocol != null) {
                            TServiceClientFactory callbackClientServiceClientClientFactory;
                            synchronized (this) {
                                callbackClientServiceClientClientFactory = this.clientFactory;
                            }
                            // Both clients come from the same factory, read again under the lock.
                            serviceClient = callbackClientServiceClientClientFactory.getClient(protocol);
                        } else {
                            serviceClient = null;
                        }
                    } else {
                        // Transports that are not header transports always get a binary protocol;
                        // protoFactoryName plays no part here.
                        TServiceClientFactory clientFactory;
                        synchronized (this) {
                            clientFactory = this.clientFactory;
                        }
                        // Create a client on the transport
                        client = clientFactory.getClient(new TBinaryProtocol(transport));
                    }
                    // Reached only when a new client was built; a client taken from the cache
                    // skips both timer calls.
                    if (this.metricsEnabled) {
                        Logger2.recordMetric(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", deviceId, channelId),
                                TimerEvent.STOP_TIMER, 0.0);
                    }
                }
            } catch (Exception ex) {
                // Catches every failure in the attempt, including the ConnectionExceptions thrown
                // above in this try.
                Logger2.debug("Connection", "Exception in connection:" + ex.getMessage(), ex);
                if (this.metricsEnabled) {
                    Logger2.recordMetric(String.format("%s%s_%s", "CONNECTION_SETUP_TIME_", deviceId, channelId),
                            TimerEvent.REMOVE_TIMER, 0.0);
                }
                // handleConnectException goes first and throws for route, network and transport
                // failures; handleErrorResponse only sees what is left and reads HTTP-style status
                // codes; if both return, the failure becomes a ConnectionException of type -1.
                handleConnectException(ex);
                handleErrorResponse(transport, protoFactoryName, ex);
                throw new ConnectionException(-1, "Unknown error: " +
                        ex.getClass().toString() + ":" + ex.getMessage());
            }
            // Makes sure this method never hands back null; a null client is reported as a type -1
            // ConnectionException.
            if (client == null) {
                throw new ConnectionException(-1,
                        "Connection client is null");
            }
            return client;
        }
    }

    /**
     * Looks up a client in the shared cache by the transport's objectCacheKey and stores the
     * result in the client field; a miss logs a warning, counts CLIENT_TWPOCTRANSPORT_ERROR_ and
     * leaves client null, so doConnectOnce opens the transport and builds a client.
     */
    public final Object getCachedClient() {
        if (transport instanceof CacheTransport) {
            Logger2.debug("Connection", "Returning a cache transport for " + description.sid, null);
            //Communication will casted to TWpObjectCacheTransport since it is required to access objectCacheKey
            CacheTransport cacheTransport = (CacheTransport) transport;
            client = CacheTransport.cache.get(cacheTransport.objectCacheKey);
            if (client == null) {
                Logger2.warning("Connection", "Unable to get client for TWpObjectCacheTransport: "
                        + ((CacheTransport) transport).objectCacheKey, null);
                if (metricsEnabled) {
                    Logger2.recordMetric(String.format("%s%s_%s", "CLIENT_TWPOCTRANSPORT_ERROR_",
                            deviceId, channelId), TimerEvent.COUNTER, 1.0);
                }
            }
        }
        return client;
    }

    /**
     * When d_2.isCallback holds for the description the config is dropped, so createTransport sees none;
     * doConnectOnce still reads retryCount from the config it was given.
     */
    public final synchronized InterstitialAdHolder createConnectionRequest(String cacheKey, ConnectionConfig connectionConfig) {
        if (com.bumptech.glide.d_2.isCallback(description)) {
            connectionConfig = null;
        }
        // createTransport reads these back as source, cache, helper and secondaryHelper, in this
        // order.
        return new InterstitialAdHolder(device, description, cacheKey, connectionConfig);
    }

    /**
     * Builds the transport for the request, sets channelId and returns null when nothing fits.
     * Bridge services go through TTransportManager.getClientTransport with no channel, local
     * destinations through TTransportManager.getClientTransport with the requested channel, remote
     * destinations through a registered channel factory for one of the destination's routes.
     * Outside the bridge path, transports that are neither BaseTransport nor CacheTransport are
     * wrapped in a HeaderTransport.
     */
    public final TTransport createTransport(InterstitialAdHolder connReq, String cacheKey,
                                                           int timeoutMs, HashSet<String> excludedChannels)
            throws TException {
        // The casts rely on createConnectionRequest storing device, description, channel and
        // config in these four slots.
        Device2 destDevice = (Device2) connReq.source;
        Description description = (Description) connReq.cache;
        String channel = (String) connReq.helper;
        ConnectionConfig config = (ConnectionConfig) connReq.secondaryHelper;
        ConnectionInfo connectionInfo;
        String associatedChannel = null;
        TTransport externalTransport = null;
        // With no remote device, source and destination are both d_2.getLocalDevice(), and the
        // destination check further down then chooses the local path.
        if (destDevice == null || com.bumptech.glide.d_2.isLocalDevice(destDevice)) {
            connectionInfo = new ConnectionInfo();
            connectionInfo.source = com.bumptech.glide.d_2.getLocalDevice();
            connectionInfo.destination = connectionInfo.source;
        } else {
            ThriftConnection registrarConnection = null;
            try {
                // The registrar connection is closed in finally whether or not the lookup
                // succeeds; on a TException the caller's device becomes the destination and
                // d_2.getLocalDevice() the source.
                registrarConnection = com.bumptech.glide.d_2.getRegistrarConnection();
                Object registrar;
                synchronized (registrarConnection) {
                    registrar = registrarConnection.client;
                }
                // The registrar connection's client is read under that connection's lock and asked
                // for connection info by the destination uuid.
                connectionInfo = ((ServerService) registrar).getConnectionInfo(destDevice.uuid);
            } catch (TException registrarException) {
                Logger2.error("TTransportManager",
                        "Exception when trying to get ConnectionInfo from Registrar. Using the " +
                                "default device passed in. Exception :" + registrarException.getMessage(),
                        null);
                connectionInfo = new ConnectionInfo();
                connectionInfo.source = com.bumptech.glide.d_2.getLocalDevice();
                connectionInfo.destination = destDevice;
            } finally {
                if (registrarConnection != null) {
                    registrarConnection.close();
                }
            }

            // Prefer the registrar's device when it has a usable route for the channel
            Device2 destination = connectionInfo.destination;
            // The registrar's destination is used only if it has routes and either the AppChecks.isNullOrEmpty test
            // on the channel holds or it has a route for that channel; otherwise the caller's
            // device is kept in connectionInfo.
            if (destination != null && destination.routeCount() != 0 && (com.facebook.appevents.AppChecks.isNullOrEmpty(channel)
                    || destination.routes.containsKey(channel))) {
                // Example: with channel "x", a registrar destination with routes {"x", "y"} is
                // used; if its routes are {"y"} only, the caller's device is written back into
                // connectionInfo instead.
                destDevice = destination;
            } else {
                connectionInfo.destination = destDevice;
            }

            // A config that names a protocol factory adds it to the destination's routes under the
            // requested channel.
            if (config != null && config.protocolFactory != null) {
                connectionInfo.destination.routes.put(channel, config.protocolFactory);
            }
        }

        // Bridge handling needs the BRIDGE bit in both the service flags and its access level;
        // that path uses no connectionInfo routes and no header wrapping.
        boolean secureConnection = com.bumptech.glide.c_2.hasFlag(description.flags, ServiceFlag.BRIDGE)
                && com.bumptech.glide.c_2.hasFlag(description.accessLevel, ChannelPermission.BRIDGE);
        if (secureConnection) {
            Logger2.debug("TTransportManager", String.format("Get transport for bridge service %s", description.sid), null);
            EventDestination transport = com.bumptech.glide.manager.TTransportManager.getClientTransport(description, null, timeoutMs, excludedChannels);
            if (transport != null) {
                // The returned pair holds the channel id first and the transport second; a null
                // pair leaves both the transport and the channel null.
                externalTransport = new TransportWrapper((TTransport) transport.second, destDevice, false);
                channel = (String) transport.first;
            } else {
                externalTransport = null;
                channel = null;
            }
        } else {
            // A config's connectTimeout replaces timeoutMs for the socket connect; timeoutMs is
            // still used for the manager call and the retry count.
            int connectTimeout = (config == null) ? timeoutMs : config.connectTimeout;
            Device2 destConfig = connectionInfo.destination;
            // Local destinations get their transport from TTransportManager with the requested
            // channel and exclusions; remote ones go through channel factories.
            boolean isLocalDestination = (destConfig == null || com.bumptech.glide.d_2.isLocalDevice(destConfig));
            boolean destinationSupportsSSL = false;
            EventDestination transport;

            if (isLocalDestination) {
                Logger2.debug("TTransportManager", String.format("Get transport for local device %s", description.sid), null);
                transport = com.bumptech.glide.manager.TTransportManager.getClientTransport(description, channel, timeoutMs, excludedChannels);
            } else {
                Logger2.debug("TTransportManager", String.format("Get transport for remote device %s; channel:%s",
                        description.sid, channel), null);
                transport = null;

                // External encryption on the service decides below between getSecureTransport and
                // createTransport.
                destinationSupportsSSL = com.bumptech.glide.c_2.hasFlag(description.security,
                        EncryptionType.EXTERNAL_ENCRYPTION);
                // A remote destination without routes gets no transport at all, so the method
                // returns null and doConnectOnce throws type 1.
                boolean destinationSupportFramedTransport = (connectionInfo.destination != null &&
                        connectionInfo.destination.routeCount() != 0);
                if (!destinationSupportFramedTransport) {
                    Logger2.error("TTransportManager", "Unable to get external transport, " +
                                    "device or routes is null, channel=" + channel,
                            null);
                } else {
                    ChannelFactory framedChannelFactory = null;
                    // With no channel requested, every route of the destination is a candidate;
                    // only connected factories that are not excluded and that the destination has
                    // a route for are kept.
                    if (com.facebook.appevents.AppChecks.isNullOrEmpty(channel)) {
                        TreeSet<ChannelFactory> framedChannelFactories = new TreeSet<ChannelFactory>();

                        if (connectionInfo.destination.routeCount() != 0) {
                            for (String framedChannel : (Set<String>) connectionInfo.destination.routes.keySet()) {
                                ChannelFactory factory = TransportRegistry.getInstance().getChannelFactory(framedChannel);
                                Logger2.debug("TTransportManager",
                                        "Getting external transport for channel:" + framedChannel + ": Channel connected? :" + (factory == null ? false : factory.isConnected()) + ": ext channel :" + factory,
                                        null);
                                // Add the channel factory only if it is open and
                                // not in the set of channels to be excluded
                                // and the destination device supports that channel.
                                boolean shouldUse =
                                        factory != null
                                                && factory.isConnected()
                                                && !excludedChannels.contains(factory.getChannelId())
                                                && connectionInfo.destination.routes.get(factory.getChannelId()) != null;

                                if (shouldUse) {
                                    framedChannelFactories.add(factory);
                                }
                            }
                        }
                        // The TreeSet orders candidates by the factories' own ordering, and the
                        // first one is picked, so the choice does not depend on route iteration
                        // order.
                        Iterator<ChannelFactory> it = framedChannelFactories.iterator();
                        if(it.hasNext()){
                            framedChannelFactory = it.next();
                        }
                    } else {
                        // A named channel is used whenever the destination has a route for it; its
                        // factory's connection state and the exclusion set are not checked.
                        boolean shouldUse =connectionInfo.destination.routeCount() != 0
                                        && connectionInfo.destination.routes.containsKey(channel);

                        if (shouldUse) {
                            Logger2.debug("TTransportManager", "Getting external transport for channel:" + channel, null);
                            framedChannelFactory = TransportRegistry.getInstance().getChannelFactory(channel);
                        }
                    }

                    if (framedChannelFactory == null) {
                        Logger2.error("TTransportManager",
                                "Unable to get external transport, channel factory is null, channel=" + channel,
                                null);
                    } else {
                        // get destination service registry for channel info
                        RouteInfo channelInfo = (RouteInfo) connectionInfo.destination.routes.get(framedChannelFactory.getChannelId());

                        // The route info for the chosen factory's channel id is what the factory
                        // uses to reach the destination.
                        if (channelInfo != null) {
                            TTransport sockTransport = null;
                            if (destinationSupportsSSL) {
                                TransportParams params = new TransportParams();
                                params.routeInfo = channelInfo;
                                // Negative values are clamped to 0, e.g. timeoutMs -1 and
                                // connectTimeout 5000 give retryCount 0 and connectTimeout 5000.
                                params.retryCount = timeoutMs < 0 ? 0 : timeoutMs;
                                params.connectTimeout = connectTimeout < 0 ? 0 : connectTimeout;
                                sockTransport = framedChannelFactory.getSecureTransport(new TransportParams(params));
                            } else {
                                TransportParams params = new TransportParams();
                                params.routeInfo = channelInfo;
                                params.retryCount = timeoutMs < 0 ? 0 : timeoutMs;
                                params.connectTimeout = connectTimeout < 0 ? 0 : connectTimeout;
                                sockTransport = framedChannelFactory.createTransport(new TransportParams(params));
                            }
                            // Stored as a (channel id, transport) pair, the same shape
                            // TTransportManager returns on the local path.
                            transport = new EventDestination(framedChannelFactory.getChannelId(), sockTransport);
                        } else {
                            Logger2.error("TTransportManager",
                                    "Unable to get external transport, route info null, channel=" + channel,
                                    null);
                        }
                    }
                }

                // The associated-channel search runs only when a transport was found and the
                // config asks for SSL with Boolean.TRUE; it fills associatedChannel and leaves the
                // main transport as it is.
                if (transport != null && config != null) {
                    Boolean useSSL = config.useSsl;
                    if (Boolean.TRUE.equals(useSSL)) {
                        Map<ChannelOption, Object> desiredChannelCapabilities = new HashMap<>();
                        if (useSSL != null) {
                            desiredChannelCapabilities.put(ChannelOption.DATA_CHANNEL, (boolean) useSSL);
                        }
                        Boolean useFramed = config.useFramed;
                        // If connection needs to use a reliable transport then set the value of
                        // channel option for framed transports to true.
                        if (useFramed != null) {
                            // When useFramed is set, a candidate channel must report the same
                            // reliability value.
                            desiredChannelCapabilities.put(ChannelOption.DATA_CHANNEL_RELIABILITY, (boolean) useFramed);
                        }
                        // Every registered channel factory is tested against the requested
                        // options, and the matches are collected in factory order.
                        TreeSet<ChannelFactory> matchedFactories = new TreeSet<ChannelFactory>();
                        for (Object registered : TransportRegistry.getInstance().channelFactories.values()) {
                            Channel2 factory = (ChannelFactory) registered;
                            Logger2.info("TTransportManager",
                                    "Looking at channel :" +
                                            ((factory != null) ? factory.getChannelId() : "No id"), null);
                            if (factory != null && factory.getCapabilities() != null) {
                                ChannelCapabilities capabilities = factory.getCapabilities();
                                // A channel qualifies only if it offers every requested option
                                boolean shouldUse = !desiredChannelCapabilities.isEmpty();
                                // An empty request matches nothing; otherwise a factory must offer
                                // each requested option, and a missing option rejects it at once.
                                for (Map.Entry<ChannelOption, Object> requirement : desiredChannelCapabilities.entrySet()) {
                                    Object offered = capabilities.options.get(requirement.getKey());
                                    if (offered == null) {
                                        shouldUse = false;
                                        break;
                                    }
                                    // Option ordinal 0 needs an offered Integer at least as large
                                    // as the requested one; ordinals 1 and 2 need an offered
                                    // Boolean equal to the requested one; any other ordinal passes
                                    // once it is present.
                                    int ordinal = requirement.getKey().ordinal();
                                    if (ordinal == 0) {
                                        if (!(offered instanceof Integer) || ((Integer) offered).intValue()
                                                < ((Integer) requirement.getValue()).intValue()) {
                                            shouldUse = false;
                                            break;
                                        }
                                    } else if ((ordinal == 1 || ordinal == 2) && (!(offered instanceof Boolean)
                                            || ((Boolean) offered).booleanValue()
                                            != ((Boolean) requirement.getValue()).booleanValue())) {
                                        shouldUse = false;
                                        break;
                                    }
                                }
                                if (shouldUse) {
                                    matchedFactories.add((ChannelFactory) factory);
                                }
                            }
                        }

                        Logger2.debug("TTransportManager", "Associated channels size="
                                + matchedFactories.size(), null);
                        ChannelFactory associatedFactory = (matchedFactories.size() > 0) ?
                                matchedFactories.iterator().next() : null;
                        Logger2.debug("TTransportManager", "AssociatedFactory obtained :" + (associatedFactory), null);
                        // The first matching factory's id becomes the associated channel handed to
                        // HeaderTransport; with no match it stays null.
                        associatedChannel = (associatedFactory != null) ? associatedFactory.getChannelId() : null;
                        Logger2.debug("TTransportManager", "Associated Id obtained :" + (associatedChannel), null);
                    }
                }
            }

            // Both the local and the remote path end here; the pair sets the final channel and the
            // raw transport.
            if (transport != null) {
                channel = (String) transport.first;
                externalTransport = (TTransport) transport.second;
                ChannelFactory factory = TransportRegistry.getInstance().getChannelFactory(channel);
                String userName = null;

                Device2 sourceDevice = connectionInfo.source;

                // A user name is looked up only when the channel has a registered factory and the
                // source device has a route for that channel.
                if (factory != null &&
                        sourceDevice != null &&
                        sourceDevice.routeCount() > 0 &&
                        sourceDevice.routes.containsKey(channel)) {
                    RouteInfo channelRegistry = (RouteInfo) sourceDevice.routes.get(channel);
                    userName = factory.getUserName(channelRegistry);
                }

                // Base and cache transports are used as they are; others are wrapped in a header transport
                if (!(externalTransport instanceof BaseTransport) &&
                        !(externalTransport instanceof CacheTransport)) {
                    if (TransportRegistry.getInstance().hasService(TokenHandler.class) && destinationSupportsSSL) {
                        ThriftHelper.checkNotNull(TransportRegistry.getInstance().getService(TokenHandler.class));
                        String accountHint = sourceDevice.accountHint;
                        com.bumptech.glide.d_2.getAmazonDeviceType(sourceDevice);
                        // No token handler implementation is available; this always fails.
                        throw null;
                    }
                    // The cacheKey passed here is the protocol name doConnectOnce handed in, not a
                    // channel.
                    HeaderTransport thriftCoreTransport = new HeaderTransport(externalTransport,
                            associatedChannel, description, sourceDevice, destConfig,
                            true,
                            channel, cacheKey, false, connectionInfo.sourceServicesHash,
                            connectionInfo.connectionInfoVersion, userName, sourceDevice.accountHint,
                            com.bumptech.glide.d_2.getAmazonDeviceType(sourceDevice));

                    // Only an explicit Boolean.TRUE in reuseConnection sets directAppConn; null
                    // and false leave it at its default.
                    if (config != null && Boolean.TRUE.equals(config.reuseConnection)) {
                        thriftCoreTransport.directAppConn = true;
                    }

                    externalTransport = thriftCoreTransport;
                }
            }
        }
        // Runs on every path, so channelId is null after a bridge or local lookup that found
        // nothing.
        this.channelId = channel;

        return externalTransport;
    }

    /**
     * Only header transports are handled; for any other transport this method returns and
     * doConnectOnce throws type -1. It always throws otherwise, either a RetryableException that
     * connectWithRetry retries or the ConnectionException for the status.
     */
    public final void handleErrorResponse(TTransport transport, String protocolName, Exception throwable)
            throws ConnectionException, RetryableException {
        //service is there, but there was an exception
        //we need to special case http error codes
        if (transport instanceof HeaderTransport) {
            HeaderTransport thriftInnerClientTransport = (HeaderTransport) transport;
            int responseCode = -1;

            try {
                // The status is taken from the response headers; a transport error while reading
                // keeps responseCode at -1.
                thriftInnerClientTransport.readResponseHeaders();
                responseCode = thriftInnerClientTransport.responseCode;
                Logger2.debug("Connection", "Error code obtained from response :" + responseCode, null);
            } catch (TTransportException ex) {
                Logger2.warning("Connection", "ErrorType: " + ex.getType() + " " + ex, null);
            }
            // since this is a new connection, -1 means something else went wrong
            if (responseCode == -1) {
                Logger2.error("Connection", "Could not get response code for connection failure to :" + description + ": on device :" + com.bumptech.glide.d_2.getFormattedDeviceUuid(device), null);
            }
            // Without a status, a failure that is not a ConnectionException, or one of type 0, is
            // wrapped as type -1; a ConnectionException of any other type is rethrown as it is.
            if (responseCode == -1) {
                if (!(throwable instanceof ConnectionException)) {
                    throw new ConnectionException(-1, throwable);
                } else {
                    ConnectionException ex = (ConnectionException) throwable;
                    if (ex.getType() == 0) {
                        throw new ConnectionException(-1, throwable);
                    } else {
                        throw ex;
                    }
                }
            }
            boolean performRetry = true;
            // The exception for the status is built before the switch and is either wrapped for a
            // retry or thrown directly.
            ConnectionException connectException = HeaderTransport.errorForStatus(responseCode);
            synchronized (this) {
                switch (responseCode) {
                    // With no remote device there is nothing to authenticate against, so no retry;
                    // with a device and no TokenHandler service registered, the break below keeps
                    // performRetry true.
                    case 401:
                        Logger2.info("Connection", "Unable to authenticate with other device, clearing tokens and retrying (once).", null);
                        if (device != null) {
                            if (TransportRegistry.getInstance().hasService(TokenHandler.class)) {
                                ThriftHelper.checkNotNull(TransportRegistry.getInstance().getService(TokenHandler.class));
                                // No token handler implementation is available; this always fails.
                                throw null;
                            }
                            break;
                        }
                        performRetry = false;
                        break;

                    // The x-amzn-avail-prots header lists protocols; the first entry accepted by
                    // d_2.isProtocolSupported that differs from the current protocolName is stored and used on the
                    // retry. For "a, b" with current protocolName "a", "b" is picked if d_2.isProtocolSupported
                    // accepts it. No usable entry means no retry.
                    case 501:
                        HashMap headers = thriftInnerClientTransport.headers;
                        String protocols = headers == null ? null : (String) headers.get("x-amzn-avail-prots");
                        Logger2.info("Connection", "supported headers :" + protocols, null);
                        String bestProtocol = null;
                        if (!com.facebook.appevents.AppChecks.isNullOrEmpty(protocols)) {
                            // select a new protocol from the list of supported ones
                            for (String proto : protocols.split(",")) {
                                proto = proto.trim();
                                if (com.bumptech.glide.d_2.isProtocolSupported(proto) && !proto.equals(this.protocolName)) {
                                    bestProtocol = proto;
                                    break;
                                }
                            }
                        }
                        if (!com.facebook.appevents.AppChecks.isNullOrEmpty(bestProtocol)) {
                            Logger2.info("Connection", "Specified protocol " + protocolName + " is not supported, attempting connection again with new protocol: " + bestProtocol, null);
                            this.protocolName = bestProtocol; // store this in case we re-try
                            break;
                        }
                        performRetry = false;
                        break;
                    //Need to notify target device of the local device
                    case 505:
                        // A retry happens only if DeviceMessenger.sendToDevice reports success for
                        // the device on the current channel.
                        if (device != null) {
                            Logger2.info("Connection", "Service requires symmetric discovery but the local device is unknown on destination device", null);
                            performRetry = DeviceMessenger.sendToDevice(device, channelId);
                        } else {
                            performRetry = false;
                        }
                        Logger2.debug("Connection", "Error code is not recognized, code=" + responseCode, null);
                        break;

                    default:
                        // Any other status ends the connection without a retry.
                        performRetry = false;
                        Logger2.debug("Connection", "Error code is not recognized, code=" + responseCode, null);
                        break;
                }
            }

            Logger2.debug("Connection", "Error code obtained from response=" + responseCode + ", performRetry=" + performRetry, null);

            // connectWithRetry counts these and gives up at the second one.
            if (performRetry) {
                throw new RetryableException(connectException);
            }
            throw connectException;
        }
    }

    /**
     * Sorts a failure into a typed ConnectionException and throws it, or returns when nothing
     * matches so handleErrorResponse can look at it.
     */
    public final void handleConnectException(Exception throwable) throws ConnectionException {

        boolean routeFailure =
                throwable instanceof ConnectionException && ((ConnectionException) throwable).getType()
                        == 1;

        // A type 1 failure, such as doConnectOnce's missing transport, is rethrown as type 1
        // wrapping the original.
        if (routeFailure) {
            Logger2.warning("Connection", "No route to service :" + description + ": on device :" + com.bumptech.glide.d_2.getFormattedDeviceUuid(device), null);
            throw new ConnectionException(1, throwable);
        }

        Boolean deviceUnreachable = false;
        String message = throwable.getMessage();
        if (message != null) {
            // Example: the message "connect failed: ECONNREFUSED" matches the third name, records
            // CLIENT_WPTE_ERROR_CODE_ECONNREFUSED_dev_chan for deviceId "dev" and channel "chan",
            // and leads to type 2.
            for (String errorCode : networkErrorNames) {
                if (message.contains(errorCode)) {
                    Logger2.warning("Connection", "Could not reach service." + description + "On device :" + com.bumptech.glide.d_2.getFormattedDeviceUuid(device) + ". Error code :" + errorCode, null);
                    Logger2.debug("Connection", "Message :" + message, null);
                    deviceUnreachable = true;
                    if(this.metricsEnabled){
                        Logger2.recordMetric(String.format("%s%s_%s_%s", "CLIENT_WPTE_ERROR_CODE_",
                                errorCode, deviceId, channelId), TimerEvent.COUNTER, 1.0);
                    }

                    break;
                }
            }
        }

        if (deviceUnreachable) {
            Logger2.debug("Connection", "Return ERROR_DEVICE_UNREACHABLE",null);
            throw new ConnectionException(2, throwable);
        }

        // For a local or absent device every TTransportException ends here as type 1006 or 1011,
        // so neither triggers failover in connectWithRetry.
        if ((device == null || com.bumptech.glide.d_2.isLocalDevice(device))
                && throwable instanceof TTransportException) {

            if (throwable instanceof TTransportException) {
                String connRefused  = throwable.getMessage();
                // 1006 needs the d_2.isCallback test on the description and "Connection refused" in the
                // message; any other TTransportException here gives 1011.
                deviceUnreachable = com.bumptech.glide.d_2.isCallback(description) && (device == null
                        || com.bumptech.glide.d_2.isLocalDevice(device)) && connRefused != null && connRefused.contains("Connection refused");
            }

            if (deviceUnreachable) {
                throw new ConnectionException(1006,
                        throwable);
            } else {
                throw new ConnectionException(1011,
                        throwable);
            }
        }

        // For a remote device only NOT_OPEN and TIMED_OUT give type 1012; other transport errors
        // fall through and the method returns.
        if (device != null && !com.bumptech.glide.d_2.isLocalDevice(device) && throwable instanceof TTransportException) {
            TTransportException transportException = (TTransportException) throwable;
            deviceUnreachable = transportException.getType() == TTransportException.NOT_OPEN ||
                    transportException.getType() == TTransportException.TIMED_OUT;
        }

        if (deviceUnreachable) {
            throw new ConnectionException(1012, throwable);
        }
    }

    /**
     * Receives the attempt count already incremented by connectWithRetry; returning normally means
     * the loop tries the same channel again.
     */
    public final void handleRetry(int retryCount, RetryableException exception) throws ConnectionException {
        Logger2.debug("Connection", "Attempts per channel :" + retryCount + ": channel :" + channelId + ": should Retry :true",
                null);
        // Example: retryCount 1 returns and allows one more attempt; retryCount 2 throws type -1
        // wrapping the exception from the last status response.
        if (retryCount >= 2) {
            throw new ConnectionException(-1, exception.wrappedException);
        }
    }
}
