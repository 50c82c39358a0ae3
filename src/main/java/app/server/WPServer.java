/*
 * Runs a Thrift server that hosts a list of service processors and callbacks, each served over the
 * transport channels it is allowed to use. The constructor works out those channels per service
 * and sizes a worker pool to hold them. startServer or serve then prepares the pool and services,
 * registers each with the registrar over one session, builds a listener per service and channel,
 * and runs those listeners on the pool (serve keeps the last one on the calling thread). Direct
 * app connections get external server transports that are created on demand, cached per service id
 * and channel, and advertised through a request header. shutdown deregisters, drops cached and
 * direct transports and cancels listeners, then hands onServerStopped to a worker thread to drain
 * the pool and notify services.
 */
package app.server;

import android.util.JsonReader;

import androidx.appcompat.widget.w3_2;

import d2.JmdnsManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import app.device.Description;
import app.device.DescriptionFilter;
import app.device.Device2;
import app.device.DeviceCallback;
import app.device.EncryptionType;
import app.device.ServerService;

import app.core.PlatformInitializerBase;
import app.core.TransportRegistry;

import app.glide.PooledTask;
import app.glide.TaskExecutor;
import app.glide.ThreadUtils;
import app.glide.ThriftConnection;
import app.glide.TimerEvent;

import app.registrar.DiscoveryTask;
import app.registrar.RegistrarService;

import app.transport.AccessRequest;
import app.transport.CacheTransport;
import app.transport.CachedTransport;
import app.transport.Channel2;
import app.transport.ChannelFactory;
import app.transport.ExternalTransport;
import app.transport.HeaderTransport;
import app.transport.TokenHandler;

import app.listener.ListenerAdapter;
import app.listener.ListenerRegistry;

import web.JsWebViewHolder;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TServerEventHandler;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransportFactory;


import logging.Logger2;

import util.ConnectionCounter;

import util.ThriftHelper;

import work.model.ConnectionHandle;


/**
 * Also an Executor: execute sends work to the same pool that runs the server listeners, so both
 * compete for threadCount threads.
 */
public class WPServer extends TServer implements Executor {

  private static final String TAG = "WPServer";

  /**
   * Named after the server args name; initializeServices re-initializes it with threadCount on
   * every start.
   */
  public final TaskExecutor threadPool;
  /**
   * The larger of maxWorkers and (total supported channels + 1), fixed at construction.
   */
  public final int threadCount;
  /**
   * Taken from args.connections; null entries are logged and skipped by the constructor and by
   * registerAll.
   */
  public final List<ServiceApi> services;
  /**
   * Channel names per service, filled once in the constructor; a service whose lookup threw has no
   * entry here.
   */
  public final HashMap<ServiceApi, ArrayList<String>> supportedChannels;
  /**
   * A synchronized list; logConnectionInfos iterates it while holding the list's own lock, which
   * iteration over such a list requires.
   */
  public final List<ConnectionInfo> connectionInfos =
          Collections.synchronizedList(new ArrayList<>());
  public static final HashMap registry = new HashMap<>();
  public static final ThreadLocal threadContext = new ThreadLocal<>();
  // service id -> channel -> direct transports
  public final HashMap<String, Map<String, TransportPair>> directTransports;

  /**
   * Cleared by each start and set by shutdown; shutdown returns early once it is true, so a second
   * shutdown does nothing.
   */
  public volatile boolean stopped;
  /**
   * Replaced by a fresh list in initializeServices and set to null by shutdown;
   * updateRemoteServices checks for null before walking it.
   */
  public ArrayList<ServiceListener> serverTransports;

  // Service ids covered by the one-connection-per-remote-device policy.
  public HashSet<String> remoteServiceIds = new HashSet<>();
  /**
   * Added to the platform's connectionLock in startServer and removed in shutdown.
   */
  public final JsWebViewHolder connectionListener = new JsWebViewHolder(this, 19);
  /**
   * Ids whose service context was put into the static CacheTransport.cache by
   * createServerTransport; shutdown removes exactly these.
   */
  public ArrayList<String> cachedServiceIds;

  /**
   * Works out supported channels per service and the thread count, then adds this server to the
   * registry's observer set. Throws IllegalArgumentException when the computed thread count is not
   * positive.
   */
  public WPServer(WorkerServerArgs args) {
    super(args);
    services = args.connections;
    supportedChannels = new HashMap<>();
    threadPool = new TaskExecutor("WPServer_" + args.name);
    int maxWorkers = args.maxWorkers;
    // Only enabled channels are kept. When the registry holds no channels at all, the list becomes
    // null and so does accessRequests.
    Collection channels = TransportRegistry.getInstance().channels.values();
    ArrayList<Channel2> enabledChannels = new ArrayList<>(channels.size());
    if (channels.size() > 0) {
      for (Channel2 channel : (Collection<Channel2>) channels) {
        if (channel.isEnabled()) {
          enabledChannels.add(channel);
        }
      }
    } else {
      enabledChannels = null;
    }

    // The enabled channels are handed to getSupportedChannels as an AccessRequest array, in the
    // registry's iteration order.
    AccessRequest[] accessRequests;
    if (enabledChannels == null) {
      accessRequests = null;
    } else {
      accessRequests = new AccessRequest[enabledChannels.size()];
      enabledChannels.toArray(accessRequests);
    }

    int channelCount = 0;
    for (ServiceApi service : services) {
      if (service == null) {
        Logger2.warning("WPServer", "service/callback is null", null);
      } else {
        try {
          // A failure for one service is logged and that service gets no supportedChannels entry;
          // the remaining services are still processed.
          ArrayList<String> serviceChannels = getSupportedChannels(service, accessRequests);
          Logger2.info("WPServer", "Looking at processor :" + service + ": supported channels :" + serviceChannels, null);
          channelCount += serviceChannels.size();
          supportedChannels.put(service, serviceChannels);
        } catch (Exception e) {
          Logger2.error("WPServer", "Failed to Register Processor", e);
        }
      }
    }

    Logger2.info("WPServer", "Total supported channels :" + channelCount, null);
    // Reserves one thread beyond one per channel. Example: two services with 2 and 1 channels give
    // 3, then 4; with maxWorkers 2 the pool gets 4 threads, with maxWorkers 8 it gets 8.
    ++channelCount;
    threadCount = maxWorkers > channelCount ? maxWorkers : channelCount;
    if (threadCount <= 0) {
      // The message reports the computed count, the channel-based minimum and maxWorkers, in that
      // order.
      throw new IllegalArgumentException(ConnectionCounter.formatCounts("Cannot initialize thread pool. Threads calculated :", threadCount, ". Min threads required :", channelCount, ". Max threads required :").append(maxWorkers).toString());
    } else {
      directTransports = new HashMap<>();
      // The observer holder's field is used as a raw Set, and this server is added to it.
      w3_2 observerHolder = TransportRegistry.getInstance().observerHolder;
      ((Set) observerHolder.h).add(this);
    }
  }

  /**
   * These static accessors expose TServer's protected factories and event handler to other
   * classes; getEventHandler and handler return the same field.
   */
  public static TTransportFactory getInputTransportFactory(WPServer connection) {
    return connection.inputTransportFactory_;
  }

  public static TTransportFactory getOutputTransportFactory(WPServer connection) {
    return connection.outputTransportFactory_;
  }

  public static TProtocolFactory getInputProtocolFactory(WPServer connection) {
    return connection.inputProtocolFactory_;
  }

  public static TProtocolFactory getOutputProtocolFactory(WPServer connection) {
    return connection.outputProtocolFactory_;
  }

  public static TServerEventHandler getEventHandler(WPServer connection) {
    return connection.eventHandler_;
  }

  public static TServerEventHandler handler(WPServer connection) {
    return connection.eventHandler_;
  }

  /**
   * Acts only on a HeaderTransport flagged directAppConn; other transports pass through untouched.
   * Encryption is chosen from the local device's description for serviceId: external encryption
   * means secure, and a missing description means plain. The connection info comes from the
   * channel factory for the direct server transport's delegate and is stored in the request
   * headers. Any failure along the way is wrapped in DirectConnectionException.
   */
  public static void addDirectConnectionInfo(WPServer connection, TTransport transport, String serviceId) throws DirectConnectionException {
    if (transport instanceof HeaderTransport) {
      HeaderTransport headerTransport = (HeaderTransport) transport;
      if (headerTransport.directAppConn) {
        String channel = headerTransport.channel;
        Description description = com.bumptech.glide.d_2.lookupDescription(new DescriptionFilter(com.bumptech.glide.d_2.getLocalDevice(), serviceId));
        boolean secure;
        if (description != null) {
          secure = com.bumptech.glide.c_2.hasFlag(description.security, EncryptionType.EXTERNAL_ENCRYPTION);
        } else {
          secure = false;
        }

        String connectionInfo;
        try {
          TServerTransport serverTransport = connection.getDirectServerTransport(serviceId, channel, secure);
          // The cast holds for transports returned by getDirectServerTransport, which wraps every
          // transport it creates in ExternalTransport.
          connectionInfo = TransportRegistry.getInstance().getChannelFactory(channel).getServerConnectionInfo(((ExternalTransport) serverTransport).delegate, secure);
        } catch (Exception ex) {
          throw new DirectConnectionException(ex);
        }

        Logger2.debug("WPServer", "Direct connection info: " + connectionInfo, null);
        // The header map is created on demand because the transport may arrive without one.
        if (headerTransport.headers == null) {
          headerTransport.headers = new HashMap<>(1);
        }

        headerTransport.headers.put("x-amzn-app-conn-info", connectionInfo);
      }
    }
  }

  /**
   * Access level 2 excludes a channel and level 1 includes it. Any other level includes it, except
   * that when a "memory" channel is registered only "memory" qualifies. Example: tcp at level 1,
   * memory at 0 and udp at 0, with memory registered, give [tcp, memory]. Result order follows
   * accessRequests.
   */
  public static ArrayList<String> getSupportedChannels(ServiceApi service, AccessRequest[] accessRequests) {
    ArrayList<String> result = new ArrayList<>();

    for (AccessRequest request : accessRequests) {
      int accessLevel = service.getAccessLevel(request);
      boolean supported;
      if (accessLevel == 2) {
        supported = false;
      } else {
        supported = true;
        if (accessLevel != 1) {
          // With an in-memory transport available, only the memory channel is used.
          if (TransportRegistry.getInstance().getChannel(null, "memory") != null) {
            supported = request.getName().equals("memory");
          }
        }
      }

      if (supported) {
        Logger2.info("WPServer", "Adding " + request.getName() + " for " + service.toString(), null);
        result.add(request.getName());
      }
    }

    return result;
  }

  /**
   * Registers the callback with the registrar under the app id, using the description's access
   * level, version and security. The returned DeviceCallback is kept in config, which
   * deregisterCallback and findProcessorById read later.
   */
  public static void registerCallback(ServiceWithDescription callback, ServerService registrar, String channel) {
    Description description = callback.getDescription();
    callback.config = registrar.registerCallback(TransportRegistry.getInstance().getAppId() + (com.facebook.appevents.AppChecks.isNullOrEmpty(null) ? "" : "_null"), channel, description.accessLevel, description.version, description.security);
  }

  /**
   * Goes to the platform registrar directly instead of through a session. The conflict check runs
   * under the verifier's lock. Whatever its outcome, the description is then stored for the local
   * device, indexed by sid and recorded together with its channels and the app id.
   */
  public static void registerService(DescribedBase service, List<String> channels) {
    final DescribedBase describedService = service;
    TransportRegistry platform;
    synchronized (TransportRegistry.class) {
      platform = TransportRegistry.getInstance();
    }
    RegistrarService registrar = platform.getRegistrar();
    final Description description = describedService.description;
    JmdnsManager verifier = registrar.verifier;
    boolean conflict;
    synchronized (verifier) {
      ArrayList<Description> pending = new ArrayList<>();
      pending.add(description);
      conflict = verifier.hasConflict(pending);
    }

    if (conflict) {
      Logger2.error("RegistrarService", "The code should never reach here, please file a bug", null);
      // On conflict a re-announce task is queued on the main thread while registration still goes
      // on.
      ThreadUtils.runOnMainThread(new DiscoveryTask(1, registrar, false), "RegistrarService_reAnnounce");
    }

    Device2 localDevice = com.bumptech.glide.d_2.getLocalDevice();
    registrar.deviceStore.add(description, localDevice);
    registrar.systemServices.put(description.sid, description);
    registrar.storeServiceRegistration(channels, description, TransportRegistry.getInstance().getAppId());
  }

  /**
   * Synchronized and a no-op while serving. Order matters: serverTransports and the pool must
   * exist before registerAll appends listeners, and services get onStart only after every listener
   * is queued.
   */
  public final synchronized void startServer() throws TException {
    if (isServing()) {
      return;
    }

    int index = 0;
    stopped = false;
    setServing(true);
    initializeServices();

    try {
      registerAll();
    } catch (RuntimeException ex) {
      stop();
      throw ex;
    } catch (TException ex) {
      stop();
      throw ex;
    }

    ((PlatformInitializerBase) TransportRegistry.getInstance().platformInitializer).connectionLock.addListener(connectionListener);
    // Applies the one-connection-per-remote-device set now that listeners exist, so each of them
    // can be updated.
    updateRemoteServices();

    // index advances only after a successful enqueue, so the catch reports the service id of the
    // listener that was rejected.
    while (index < serverTransports.size()) {
      try {
        threadPool.enqueue(serverTransports.get(index));
        ++index;
      } catch (RejectedExecutionException e) {
        String serviceId = serverTransports.get(index).serviceId;
        StringBuilder counterName = new StringBuilder().append("SERVER_START_FAILURE_");
        // For callback ids the counter name uses the app id instead of the service id.
        if (com.bumptech.glide.d_2.isCallback(serviceId)) {
          TransportRegistry transportRegistry;
          synchronized (TransportRegistry.class) {
            transportRegistry = TransportRegistry.getInstance();
          }
          serviceId = transportRegistry.getAppId();
        }
        Logger2.count(counterName.append(serviceId).toString(), TimerEvent.COUNTER, 1.0);
        Logger2.error("WPServer", "Failed to execute server listener. Thread pool full. Error Message :" + e.getMessage(), null);
        this.logConnectionInfos("start(): RejectedExecutionException");
        // When this is thrown, no service has received onStart.
        throw new RuntimeException("Failed to start listener as the thread pool is full.");
      }
    }

    for (ServiceApi service : services) {
      service.onStart();
    }
  }

  /**
   * Only acts while serving and not yet stopped. The listener is removed under the connectionLock
   * listener set's own lock, with a new ListenerAdapter around connectionListener as the key.
   */
  public final synchronized void shutdown() {
    if (!isServing()) {
      return;
    }
    if (stopped) {
      return;
    }
    ListenerRegistry connectionLock = ((PlatformInitializerBase) TransportRegistry.getInstance().platformInitializer).connectionLock;
    JsWebViewHolder listener = this.connectionListener;
    ListenerAdapter adapter = new ListenerAdapter(listener);
    synchronized (connectionLock.listeners) {
      connectionLock.listeners.remove(adapter);
    }
    try {
      // Deregistration may rethrow a TException unchecked; this keeps the handler below valid.
      if (false) {
        throw (TException) null;
      }
      Logger2.info("WPServer", "stopping WPServer " + this, null);
      // Deregisters every service through one registrar session; a TException here is logged and
      // shutdown goes on.
      deregisterServices();
    } catch (TException serverStopException) {
      Logger2.warning("WPServer", "Failed to deregister services. " + this, serverStopException);
    }

    // Drops the service contexts this server placed in the shared static cache, so later lookups
    // by those ids find nothing.
    if (cachedServiceIds != null) {
      for (String serviceId : cachedServiceIds) {
        CacheTransport.cache.remove(serviceId);
      }
      cachedServiceIds.clear();
    }
    // Set before listeners are cancelled, so a repeat shutdown started from here on returns early.
    stopped = true;

    if (serverTransports != null) {
      for (ServiceListener listenerTask : serverTransports) {
        try {
          // A failure to cancel one listener is logged, and the rest are still cancelled.
          listenerTask.cancel();
        } catch (Exception e) {
          Logger2.warning("WPServer", "Problem interrupting server transport. " + this, e);
        }
      }
      serverTransports = null;
    }

    // Cached direct transports are forgotten, so a later getDirectServerTransport call builds new
    // ones.
    directTransports.clear();
    // The rest of stopping runs on a worker thread; DelayedCallRunnable gets this server with
    // 10000 and 20000 ms.
    ThreadUtils.runOnWorker(new DelayedCallRunnable(this, 10000L, 20000L), "WPServer_Stop");
  }

  /**
   * Shuts the pool down with the given delay and timeout, then clears the serving flag under the
   * instance lock. notifyAll wakes any thread waiting on this server. Each service's onStop runs
   * afterwards; an exception from one is logged and the others are still notified.
   */
  public final void onServerStopped(long initialDelayMillis, long timeoutMillis) {
    threadPool.shutdown(initialDelayMillis, timeoutMillis);
    synchronized (this) {
      setServing(false);
      this.notifyAll();
    }
    Logger2.info("WPServer", "WPServer stopped, notifying listeners. " + this, null);

    for (ServiceApi service : services) {
      try {
        service.onStop();
      } catch (Exception ex) {
        Logger2.warning("WPServer", "Processor exception when handling server stop notification. " + this, ex);
      }
    }
  }

  /**
   * A rejected task is logged and the RejectedExecutionException is rethrown to the caller.
   */
  @Override
  public final void execute(final Runnable runnable) {
    try {
      threadPool.executeNamed(runnable, "execute");
    } catch (RejectedExecutionException ex) {
      Logger2.error(TAG, "Thread pool full.", ex);
      throw ex;
    }
  }

  public void endSession(ThriftConnection connection) {
    connection.close();
  }

  /**
   * Returns a listener for an ordinary server transport. For a CachedTransport it puts the
   * service's context into the static cache under the sid, records the sid for shutdown and
   * returns null, so no listener thread is made. A transport load failure is logged and also
   * yields null.
   */
  public final ServiceListener createServerTransport(ServiceApi service, String channel, Description description) {
    try {
      // The transport factory may rethrow a TTransportException unchecked; this keeps the handler below valid.
      if (false) {
        throw (TTransportException) null;
      }
      TServerTransport serverTransport = com.bumptech.glide.manager.TTransportManager.getServerTransport(description, TransportRegistry.getInstance().getChannel(null, channel), service.getPriority());
      if (!(serverTransport instanceof CachedTransport)) {
        Logger2.info(TAG, "server transport, sid=" + description.sid, null);
        return new ServiceListener(this, serverTransport, description.sid, channel);
      }
      Logger2.info(TAG, "cache transport, sid=" + description.sid, null);
      String serviceId = description.sid;
      if (cachedServiceIds == null) {
        cachedServiceIds = new ArrayList<>();
      }
      cachedServiceIds.add(serviceId);
      CacheTransport.cache.put(description.sid, service.getContext());
    } catch (TTransportException ex) {
      Logger2.error(TAG, ConnectionCounter.formatNames("Failed to load a transport: ", channel, " for service: ").append(service.getDescription() == null ? service.toString() : service.getDescription().sid).toString(), null);
    }
    return null;
  }

  /**
   * Null results from createServerTransport are skipped. serverTransports must already exist,
   * which initializeServices ensures.
   */
  public final void addServerTransports(ServiceApi service, List<String> channels, Description description) {
    for (String channel : channels) {
      ServiceListener listener = createServerTransport(service, channel, description);
      if (listener != null) {
        serverTransports.add(listener);
      }
    }
  }

  /**
   * One session serves every deregistration and is closed at the end. Any service that is not a
   * DescribedBase is treated as a ServiceWithDescription.
   */
  public final void deregisterServices() {
    Logger2.info(TAG, "Deregistering " + this, null);
    ThriftConnection client = createSession();
    ServerService serverService = getRegistrarFromSession(client);

    for (ServiceApi iface : services) {
      if (iface instanceof DescribedBase) {
        deregisterService((DescribedBase) iface, serverService);
      } else {
        deregisterCallback((ServiceWithDescription) iface, serverService);
      }
    }

    endSession(client);
  }

  /**
   * Nothing happens unless registration produced a config that has a callback service.
   */
  public final void deregisterCallback(ServiceWithDescription callbackService, ServerService serverService) {
    DeviceCallback callback = callbackService.config;
    if (callback != null && callback.callbackService != null) {
      Logger2.info(TAG, "Deregistering callback=" + callback.callbackService.sid + " " + this + " " + serverService, null);
      serverService.deregisterCallback(callback);
    }
  }

  /**
   * Services without a description are skipped.
   */
  public final void deregisterService(DescribedBase service, ServerService serverService) {
    Description description = service.description;
    if (description != null) {
      Logger2.info(TAG, "Deregistering service=" + description.sid + " " + this + " " + serverService, null);
      serverService.deregisterService(description);
    }
  }

  /**
   * Needs an exact runtime class match, so subclasses do not match; the first match in list order
   * wins.
   */
  public final ServiceApi findProcessorByClass(Class<?> processorClass) {
    for (ServiceApi service : services) {
      if (service.getClass() == processorClass) {
        return service;
      }
    }

    return null;
  }

  /**
   * Callbacks are matched by the sid of their registered callback service, which is unknown until
   * registration. Other services are matched by their description's sid.
   */
  public final ServiceApi findProcessorById(String id) {
    for (ServiceApi service : services) {
      String sid = null;
      if (service instanceof ServiceWithDescription) {
        DeviceCallback callback = ((ServiceWithDescription) service).config;
        if (callback != null) {
          sid = callback.callbackService.sid;
        }
      } else {
        sid = service.getDescription().sid;
      }

      if (sid != null && sid.equals(id)) {
        return service;
      }
    }

    return null;
  }

  /**
   * Unlike startServer, it is not synchronized as a whole, and it neither adds the connection
   * listener, applies the remote policy nor calls onStart. It returns at once if already serving.
   * A registration failure stops the server and is rethrown wrapped in RuntimeException.
   */
  @Override
  public final void serve() {
    if (isServing()) {
      return;
    }
    initializeServices();

    stopped = false;
    setServing(true);

    ServiceListener kicker = null;

    try {
      registerAll();
    } catch (TException e) {
      stop();
      throw new RuntimeException("Failed to register services.", e);
    }

    synchronized (this) {
      // Every listener except the last goes to the pool. Example: with 3 listeners, indexes 0 and
      // 1 are queued and index 2 runs on this thread.
      for (int index = 0; index < serverTransports.size() - 1; ++index) {
        try {
          threadPool.enqueue(serverTransports.get(index));
        } catch (RejectedExecutionException e) {
          String serviceId = serverTransports.get(index).serviceId;
          StringBuilder counterName = new StringBuilder().append("SERVER_START_FAILURE_");
          if (com.bumptech.glide.d_2.isCallback(serviceId)) {
            TransportRegistry transportRegistry;
            synchronized (TransportRegistry.class) {
              transportRegistry = TransportRegistry.getInstance();
            }
            serviceId = transportRegistry.getAppId();
          }
          Logger2.count(counterName.append(serviceId).toString(), TimerEvent.COUNTER, 1.0);
          Logger2.error(TAG, "Failed to execute server listener. Thread pool full. Error Message :" + e.getMessage(), (Throwable) null);
          this.logConnectionInfos("serve(): RejectedExecutionException");
          throw new RuntimeException("Failed to start listener as the thread pool is full.");
        }
      }

      if (serverTransports.size() > 0) {
        kicker = serverTransports.get(serverTransports.size() - 1);
      }
    }

    if (kicker != null) {
      Logger2.info(TAG, "Running servertransport on main thread.", (Throwable) null);
      // Runs outside the instance lock and blocks the caller until this listener returns; with no
      // listeners serve returns right away.
      kicker.run();
    }
  }

  @Override
  public final synchronized void stop() {
    synchronized (this) {
      this.shutdown();
    }
  }

  /**
   * Reads the session's client under the session's lock and casts it to ServerService.
   */
  public ServerService getRegistrarFromSession(ThriftConnection connection) {
    Object client;
    synchronized (connection) {
      client = connection.client;
    }
    return (ServerService) client;
  }

  /**
   * Each start gets a new listener list, a pool sized to threadCount and an initialize call to
   * every service.
   */
  public final void initializeServices() {
    serverTransports = new ArrayList<>();
    threadPool.initialize(threadCount, true);
    if (services != null) {
      for (ServiceApi service : services) {
        service.initialize();
      }
    }
  }

  /**
   * Each call asks for a registrar connection; callers close it through endSession.
   */
  public ThriftConnection createSession() {
    return com.bumptech.glide.d_2.getRegistrarConnection();
  }

  /**
   * Joins all recorded connection infos, one per line after the message, into a single debug
   * entry.
   */
  public final void logConnectionInfos(String errorMessage) {
    synchronized (connectionInfos) {
      StringBuilder connectionInfoString = new StringBuilder("ConnectionInfos: ".concat(errorMessage));

      for (ConnectionInfo connectionInfo : this.connectionInfos) {
        connectionInfoString.append("\n");
        connectionInfoString.append(connectionInfo.toString());
      }

      Logger2.debug(TAG, connectionInfoString.toString(), (Throwable) null);
    }
  }

  /**
   * Uses one session for all registrations. A DescribedBase gets its listeners before it is
   * registered. A callback is registered first, on its first supported channel, because its
   * listeners use the description returned in config. An empty channel list makes get(0) throw,
   * which leads to the rollback below.
   */
  public final void registerAll() throws TException {
    final ThriftConnection client = createSession();
    final ServerService serverService = getRegistrarFromSession(client);
    ArrayList<ServiceApi> registered = new ArrayList<>();

    for (ServiceApi service : services) {
      if (service == null) {
        Logger2.warning(TAG, "service/callback is null", null);
      } else {
        try {
          List<String> channels = supportedChannels.get(service);
          if (service instanceof DescribedBase) {
            Logger2.info(TAG, "Registering service=" + service.getDescription().sid + " " + this + " " + serverService, null);
            addServerTransports(service, channels, service.getDescription());
            registerService((DescribedBase) service, channels);
          } else {
            registerCallback((ServiceWithDescription) service, serverService, channels.get(0));
            Logger2.info(TAG, "Registered callback=" + ((ServiceWithDescription) service).config.callbackService.sid + " " + this + " " + serverService, null);
            addServerTransports(service, channels, ((ServiceWithDescription) service).config.callbackService);
          }
          registered.add(service);
        } catch (Exception e) {
          boolean isService = service instanceof DescribedBase;
          Logger2.error(TAG, "Failed to register ".concat(isService ? "service" : "callback"), e);

          // Rolls back the services registered so far in this run, closes the session and throws
          // TException; the service that failed is not deregistered.
          for (ServiceApi done : registered) {
            if (done instanceof DescribedBase) {
              deregisterService((DescribedBase) done, serverService);
            } else {
              deregisterCallback((ServiceWithDescription) done, serverService);
            }
          }
          endSession(client);
          throw new TException("Failed to register processor", e);
        }
      }
    }

    endSession(client);
  }

  /**
   * Returns the cached transport for this service and channel when one exists: first holds the
   * plain one and second the secure one. Otherwise it builds a plain external transport from the
   * channel factory, caches it with its listener, adds the listener to serverTransports and queues
   * it on the pool. Every throwable is rethrown unchecked through sneakyThrow, although the method
   * declares none.
   */
  public final TServerTransport getDirectServerTransport(String serviceId, String channel, boolean secure) {
    try {
      TServerTransport existing = null;
      Map<String, TransportPair> channelTransports = directTransports.get(serviceId);
      if (channelTransports != null) {
        TransportPair pair = channelTransports.get(channel);
        if (pair != null) {
          if (secure) {
            existing = (TServerTransport) pair.second.transport;
          } else {
            existing = (TServerTransport) pair.first.transport;
          }
        }
      }

      if (existing != null) {
        return existing;
      }

      Logger2.info(TAG, "Creating external server transport for direct application connection", null);
      ChannelFactory factory = TransportRegistry.getInstance().getChannelFactory(channel);
      if (factory == null) {
        throw new TTransportException(ConnectionCounter.concat("Failed to get external communication factory for channel: ", channel));
      }

      TServerTransport delegate;
      if (secure) {
        delegate = factory.getSecureServerTransport();
      } else {
        delegate = factory.createServerTransport();
      }

      if (delegate == null) {
        throw new TTransportException(ConnectionCounter.concat("Failed to get delegate external server transport for channel: ", channel));
      }

      // The secure path never yields a transport: it always ends in an exception.
      if (secure) {
        if (TransportRegistry.getInstance().hasService(TokenHandler.class)) {
          ThriftHelper.handleError(TransportRegistry.getInstance().getService(TokenHandler.class));
          throw null;
        }
        throw new TTransportException("Failed to get the external server transport");
      }

      ExternalTransport externalTransport = new ExternalTransport(delegate, channel, false);
      ServiceListener listener = new ServiceListener(this, externalTransport, serviceId, channel);
      // The maps are looked up again and created on demand, so a service or channel seen for the
      // first time gets its own entry.
      Map<String, TransportPair> transportsByChannel = directTransports.get(serviceId);
      if (transportsByChannel == null) {
        transportsByChannel = new HashMap<>();
        directTransports.put(serviceId, transportsByChannel);
      }

      TransportPair pair = transportsByChannel.get(channel);
      if (pair == null) {
        Logger2.info(TAG, "Map for channel :" + channel + " not already present", (Throwable) null);
        pair = new TransportPair();
        transportsByChannel.put(channel, pair);
      }

      if (secure) {
        pair.second = new ConnectionHandle(externalTransport, listener);
      } else {
        pair.first = new ConnectionHandle(externalTransport, listener);
      }

      serverTransports.add(listener);
      // This is the listener added just above; queuing it starts accepting direct connections.
      PooledTask task = serverTransports.get(serverTransports.size() - 1);
      threadPool.enqueue(task);
      return externalTransport;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The policy is a fixed JSON literal, and only the "serviceIds" key is accepted; any other key
   * throws. When AppChecks.isNullOrEmpty(policy) holds, the result is an empty set.
   */
  public final void updateRemoteServices() {
    // connectionLock is used only for its tag in the error log.
    ListenerRegistry connectionLock = ((PlatformInitializerBase) TransportRegistry.getInstance().platformInitializer).connectionLock;
    HashSet<String> newServices = new HashSet<>();
    newServices.add("amzn.aiv.messaging");
    HashSet<String> parsedServices = new HashSet<>();
    String policy = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";
    // With the fixed literal this check is false, so the parsing branch runs.
    if (com.facebook.appevents.AppChecks.isNullOrEmpty(policy)) {
      newServices = parsedServices;
    } else {
      JsonReader reader = null;
      try {
        reader = new JsonReader(new StringReader(policy));
        // Expects one object whose only key is serviceIds, holding an array of strings; duplicate
        // ids collapse in the set.
        reader.beginObject();
        while (reader.hasNext()) {
          String name = reader.nextName();
          if (!name.equals("serviceIds")) {
            throw new IllegalArgumentException("Unknown JSON name=" + name);
          }
          reader.beginArray();
          while (reader.hasNext()) {
            parsedServices.add(reader.nextString());
          }
          reader.endArray();
        }
        newServices = parsedServices;
      } catch (Exception e) {
        // On a parse error the default service set is kept.
        Logger2.error("RemoteSettingsMonitorImpl", connectionLock.tag + "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE parse error on value=" + policy, e);
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException ignored) {
          }
        }
      }
    }

    Logger2.debug("WPServer", "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE curr services=" + remoteServiceIds + " new services=" + newServices, null);
    // The set is replaced only when it differs. Example: on the first start remoteServiceIds is
    // empty, so the one parsed id replaces it and every listener is updated; a later call with the
    // same id changes nothing.
    if (!newServices.equals(remoteServiceIds)) {
      remoteServiceIds = newServices;
      // Listeners are updated under the instance lock, the lock that start and shutdown hold while
      // they replace serverTransports.
      synchronized (this) {
        if (serverTransports != null) {
          for (ServiceListener listener : serverTransports) {
            listener.updateOnePerDevicePolicy();
          }
        }
      }
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T erases at runtime, so the throwable passes through unchanged. The
    // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
    // sees the method end.
    throw (T) thrown;
  }
}
