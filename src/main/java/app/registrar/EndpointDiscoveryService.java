/*
 * Keeps, for each discovery filter, its registered callbacks and the endpoint list last sent, and
 * pushes updates to those callbacks. registerFilterCallback caches a callback, may start
 * any-account and timed searches, then builds matching endpoints from the registrar's device store
 * and notifies. updateServices applies batches of per-device service changes to each filter's
 * cached list and renotifies when something changed. Timed searches record explorer ids in
 * refreshingExplorerIds, and onSearchComplete sends REFRESH_COMPLETE to searches with no ids left.
 * Updates run on per-callback executors from callbackCache, and a callback without connection data
 * is dropped.
 */
package app.registrar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.RejectedExecutionException;

import app.callback.ServicesUpdateInvoker;
import app.common.ResultHolder;
import work.model.EventDestination;
import app.device.AppInfo2;
import app.device.Description;
import app.device.Device2;
import app.device.DeviceCallback;
import app.device.DiscoveryCallback;
import app.device.EndpointDiscoveryIface;
import app.device.ServiceEndpointData;
import app.filter.DescriptionFilter;
import app.glide.ThreadUtils;
import logging.Logger2;
import app.network.ContentHandler;
import app.server.DefaultService;
import app.util.EventHolder;
import com.bumptech.glide.manager.TTransportManager;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

public final class EndpointDiscoveryService extends DefaultService implements EndpointDiscoveryIface {

  public static final Description ENDPOINT_DESCRIPTION;
  public static final int SEARCH_INTERVAL_MS = 60000;
  public static final TTransportManager DEFAULT_STATE;
  /**
   * The local device, passed with each candidate to getHintedAuthLevel in applyFilter; nothing in
   * this class assigns it.
   */
  public Device2 localDevice;
  public final RegistrarService registrar;
  /**
   * Registers callbacks as listeners and supplies, per callback, the connection data whose
   * executor delivers updates in invokeCallback.
   */
  public final EventDestination callbackCache;
  /**
   * listMap maps each filter to its callbacks and valueMap maps it to the endpoint list last sent;
   * this object is also the lock for both maps.
   */
  public final EventHolder filterCache;
  /**
   * Explorer ids with a timed search in progress, kept without duplicates; its monitor also guards
   * activeSearches.
   */
  public final ArrayList refreshingExplorerIds = new ArrayList();
  /**
   * ActiveSearch entries waiting for all their explorers to finish before REFRESH_COMPLETE is
   * sent.
   */
  public final ArrayList activeSearches = new ArrayList();
  /**
   * Replaced by scheduleTimedSearch, which cancels any earlier timer first.
   */
  public Timer searchTimer = null;

  static {
    // Shared by every instance; DEFAULT_STATE is passed on each addListener call.
    ENDPOINT_DESCRIPTION = new Description("amzn.endpoint", 3, (short) 1);
    DEFAULT_STATE = new TTransportManager(9, null);
  }

  public EndpointDiscoveryService(RegistrarService registrarService, EventDestination callbackCache) {
    this.registrar = registrarService;
    this.callbackCache = callbackCache;
    this.filterCache = new EventHolder(4);
  }

  public Class[] getSupportedCallbackTypes() {
    return new Class[]{DiscoveryCallback.class};
  }

  @Override
  public Description getDescription() {
    return ENDPOINT_DESCRIPTION;
  }

  /**
   * An IllegalArgumentException from registration is only logged, so registerFilterCallback still
   * caches the callback for the filter.
   */
  public void addListener(DeviceCallback callback) {
    try {
      this.callbackCache.addListener(callback, DEFAULT_STATE, DiscoveryCallback.class);
    } catch (IllegalArgumentException e) {
      Logger2.warning("EndpointDiscoveryService", "Illegal add listener argument: " + com.bumptech.glide.d_2.getFormattedDeviceCallback(callback) + " Reason:" + e.getMessage(), null);
    }
  }

  public void registerFilterCallback(final HashMap filterData, final DeviceCallback callback) {
    if (filterData == null) {
      throw new IllegalArgumentException("filter cannot be null.");
    }

    if (callback == null) {
      throw new IllegalArgumentException("callback cannot be null.");
    }

    // Takes the dispatcher lock before filterCache, the same order refreshFilter uses, so these
    // two paths cannot deadlock against each other.
    synchronized (((androidx.fragment.app.ExplorerManager) this.registrar.discoveryManager.secondary).lock) {
      synchronized (this.filterCache) {
        final DescriptionFilter filter = new DescriptionFilter(filterData);
        // A callback already listed for this filter is not added twice, but the searches and the
        // notification below still run, so a repeat call acts like a refresh.
        if (!this.filterCache.getList(filter).contains(callback)) {
          this.addListener(callback);
          this.filterCache.addToList(filter, callback);
        }

        turnOnAnyAccountSearch(filter);
        turnOnTimedSearch(filter, callback);
        // Recomputed endpoints go to every callback on the filter, not only the one just
        // registered.
        notifyListeners(filter, getServicesForFilter(filter));
      }
    }
  }

  /**
   * Gives one endpoint per found app info that passes applyFilter, carrying its first service
   * description and the reordered filter channels; a sid rejected by isNullOrEmpty gives the
   * shared empty list.
   */
  public List getServicesForFilter(DescriptionFilter filter) {
    String targetSid = filter.getSid();
    if (com.facebook.appevents.AppChecks.isNullOrEmpty(targetSid)) {
      return Collections.EMPTY_LIST;
    }

    androidx.fragment.app.ExplorerManager dispatcher = (androidx.fragment.app.ExplorerManager) this.registrar.discoveryManager.secondary;
    List appInfos;
    // Only the store lookup runs under the dispatcher lock; filtering below works on the returned
    // list.
    synchronized (dispatcher.lock) {
      appInfos = ((JmdnsConfig) dispatcher.deviceStore).findServices(targetSid);
    }

    ArrayList endpoints = new ArrayList();
    ArrayList devices = new ArrayList();

    for (AppInfo2 appInfo : (List<AppInfo2>) appInfos) {
      Device2 device = appInfo.device;
      Description service = (Description) appInfo.services.get(0);
      // No cached channels and no skipping here, so result.third stays unset and only the flag and
      // result.first are used.
      ResultHolder result = this.applyFilter(filter, device, Collections.EMPTY_LIST, false);
      if (!ResultHolder.isFlagSet(result)) {
        Logger2.debug("EndpointDiscoveryService", "getServicesForFilter: did not pass filter, uuid=" + device.uuid, null);
        continue;
      }

      Logger2.debug("EndpointDiscoveryService",
          String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s",
              com.bumptech.glide.d_2.getFormattedDeviceUuid(device), service, (List) result.first),
          null);
      endpoints.add(new ServiceEndpointData(device, service, (List) result.first));
      // Each device is kept once even when several of its endpoints pass, so connectivity is
      // checked once per device.
      if (!devices.contains(device)) {
        devices.add(device);
      }
    }

    // A failed connectivity check is logged and the endpoints are still returned.
    try {
      this.registrar.verifyConnectivity(devices);
    } catch (TException e) {
      Logger2.error("EndpointDiscoveryService", "Exception in verifying connectivity with registrar", e);
    }

    return endpoints;
  }

  /**
   * Delivers one update on the callback's own executor. The copy gets the registrar's current
   * record of the device when one exists; the original callback is still handed to the invoker and
   * used for removal.
   */
  public void invokeCallback(DeviceCallback callback, DescriptionFilter filter, UpdateReason reason, List endpoints) {
    DeviceCallback responseCallback = new DeviceCallback(callback);
    Device2 recentDevice = com.bumptech.glide.d_2.getDevice(responseCallback.device.uuid);
    if (recentDevice == null) {
      Logger2.debug("WhisperLinkUtil", "Cannot refresh device " + com.bumptech.glide.d_2.getFormattedDeviceUuid(responseCallback.device) + " as it is not present in Registrar.", null);
    } else {
      responseCallback.device = recentDevice;
    }

    ServicesUpdateInvoker task = new ServicesUpdateInvoker(this, reason, responseCallback, filter, endpoints, callback);

    EventDestination cache = this.callbackCache;
    CallbackConnectionData data = cache.getCallbackData(responseCallback);
    // 1 means the task was posted, 2 means the executor refused it, 3 means the callback has no
    // connection data.
    int status;
    if (data != null) {
      try {
        data.executor.execute(new ServiceDiscoveryTask(cache, responseCallback, task, data, 0));
        status = 1;
      } catch (RejectedExecutionException e) {
        Logger2.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
        status = 2;
      }
    } else {
      Logger2.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + com.bumptech.glide.d_2.getFormattedDeviceCallback(responseCallback), null);
      status = 3;
    }

    // A callback with no connection data is removed from this filter; a refused task is only
    // logged, so the callback stays registered for later updates.
    if (status == 3) {
      this.removeCallback(filter, callback);
    } else if (status == 2) {
      Logger2.warning("EndpointDiscoveryService", "RejectedExecutionException when invokeCachedCallbackForDevice for " + com.bumptech.glide.d_2.getFormattedDeviceCallback(callback), null);
    }
  }

  /**
   * Decides whether device passes filter and which channels apply: account check first, then
   * channels. On success flag is true, first holds the filter's channels, second the matched
   * channels, and third, when skipMatchedChannels is set, the matched channels not in
   * cachedChannels.
   */
  public ResultHolder applyFilter(DescriptionFilter filter, Device2 device, List cachedChannels, boolean skipMatchedChannels) {
    // includeCloud is unboxed, so it must not be null. When set, a device passes if it has a cloud
    // route or its hinted auth level equals the fixed value compared below.
    Boolean isAnyAccount = filter.includeCloud;
    if (isAnyAccount) {
      Device2 myDevice = this.localDevice;
      boolean matches = !(isAnyAccount.booleanValue() && !device.routes.containsKey("cloud")
          && 1337 != com.bumptech.glide.d_2.getHintedAuthLevel(device, myDevice));
      if (!matches) {
        return new ResultHolder(0);
      }
    } else {
      // Otherwise only a sameAccountOnly filter rejects, and only devices whose hinted auth level
      // differs from that same value.
      Device2 myDevice = this.localDevice;
      boolean matches = !(filter.sameAccountOnly.booleanValue() && 1337 != com.bumptech.glide.d_2.getHintedAuthLevel(device, myDevice));
      if (!matches) {
        return new ResultHolder(0);
      }
    }

    List filterChannels = DescriptionFilter.parseChannels((String) filter.params.get("Channels"));
    List matchedChannels;
    // An empty parsed channel list means every route the device has counts as matched, and first
    // stays that empty list.
    if (filterChannels.isEmpty()) {
      matchedChannels = new ArrayList(device.routes.keySet());
    } else {
      matchedChannels = new ArrayList(filterChannels);
      // Walks backwards so removals do not shift indexes still to be visited; kept channels stay
      // in filter order.
      for (int i = matchedChannels.size() - 1; i >= 0; i--) {
        if (!device.routes.containsKey(matchedChannels.get(i))) {
          matchedChannels.remove(i);
        }
      }

      // Moves the first matched channel to the front. Example: filter channels [wifi, bt, cloud]
      // on a device with routes bt and cloud give matched [bt, cloud] and first [bt, wifi, cloud].
      if (filterChannels.size() > 1 && !matchedChannels.isEmpty()) {
        filterChannels.remove(matchedChannels.get(0));
        filterChannels.add(0, matchedChannels.get(0));
      }
    }

    ResultHolder result = new ResultHolder(0);
    result.flag = true;
    result.first = filterChannels;
    result.second = matchedChannels;

    // third is built only here; updateServices reads it only when it passed true.
    if (skipMatchedChannels) {
      result.third = new ArrayList(matchedChannels);
      for (int i = ((List) result.third).size() - 1; i >= 0; i--) {
        if (cachedChannels.contains(((List) result.third).get(i))) {
          ((List) result.third).remove(i);
        }
      }
    }

    return result;
  }

  /**
   * Applies per-device service changes to every registered filter. Each filter's cached endpoints
   * are copied, edited by each override in order, and sent again only when something changed.
   */
  public void updateServices(ArrayList overrides) {
    synchronized (this.filterCache) {
      for (DescriptionFilter filter : (Set<DescriptionFilter>) ((ConcurrentMap) this.filterCache.listMap).keySet()) {
        ArrayList cachedList = new ArrayList();
        // Works on a copy so the stored list stays as last sent until notifyListeners replaces it.
        cachedList.addAll((List) ((ConcurrentMap) this.filterCache.valueMap).get(filter));

        ArrayList ambiguousList = new ArrayList();
        boolean didMutate = false;

        for (StringBuilderUtils override : (ArrayList<StringBuilderUtils>) overrides) {
          Map sidOverrides = override.removedServices;
          if (sidOverrides == null) {
            sidOverrides = Collections.EMPTY_MAP;
          }

          // A removal wins over an addition in the same override: the device's endpoint is dropped
          // and the override skips the didMutate assignment below, counting only if something was
          // removed.
          if (sidOverrides.containsKey(filter.getSid())) {
            ServiceEndpointData purgedDevice = removeMatchingDevice(override.deviceServices.device.uuid, cachedList);
            didMutate |= (purgedDevice != null);
            continue;
          }

          Map availableSids = override.addedServices;
          if (availableSids == null) {
            availableSids = Collections.EMPTY_MAP;
          }

          // A sid in addedServices takes the last branch; otherwise the description is looked up
          // in the device's full service list.
          Description serviceDesc = (Description) availableSids.get(filter.getSid());
          if (serviceDesc == null) {
            boolean isNativeAppSupport = override.fullUpdate;
            List devChannels = override.channels;
            if (devChannels == null) {
              devChannels = Collections.EMPTY_LIST;
            }

            // Without a full update or channels, the device is reprocessed only when its
            // changedServices names this sid.
            if (!isNativeAppSupport && devChannels.isEmpty()) {
              Map superSidOverrides = override.changedServices;
              if (superSidOverrides == null) {
                superSidOverrides = Collections.EMPTY_MAP;
              }
              if (!superSidOverrides.containsKey(filter.getSid())) {
                continue;
              }
            }

            for (Description description : (List<Description>) override.deviceServices.services) {
              if (description.sid.equals(filter.getSid())) {
                serviceDesc = description;
                break;
              }
            }

            if (serviceDesc == null) {
              continue;
            }

            // The old endpoint is removed before filtering, so a known device that now fails the
            // filter stays removed and still marks the list changed.
            ServiceEndpointData previousDevice = removeMatchingDevice(override.deviceServices.device.uuid, cachedList);
            didMutate |= (previousDevice != null);
            Device2 newDev = override.deviceServices.device;
            List overrideChannels = override.channels;
            if (overrideChannels == null) {
              overrideChannels = Collections.EMPTY_LIST;
            }

            // Passing whether the device was known makes applyFilter compute third, the matched
            // channels not listed in this override's channels.
            ResultHolder result = this.applyFilter(filter, newDev, overrideChannels, previousDevice != null);
            if (!ResultHolder.isFlagSet(result)) {
              continue;
            }

            ServiceEndpointData newObject = new ServiceEndpointData(override.deviceServices.device, serviceDesc, (List) result.first);
            // A new device is added at once. A known device with such extra channels is added
            // unless the sid is in changedServices. Every other case is held back as ambiguous.
            if (previousDevice == null) {
              cachedList.add(newObject);
            } else if (!((List) result.third).isEmpty()) {
              Map superIdOnly = override.changedServices;
              if (superIdOnly == null) {
                superIdOnly = Collections.EMPTY_MAP;
              }
              if (!superIdOnly.containsKey(filter.getSid())) {
                cachedList.add(newObject);
              } else {
                ambiguousList.add(newObject);
              }
            } else {
              ambiguousList.add(newObject);
            }
          } else {
            // An added sid is filtered and appended without first removing an earlier endpoint for
            // the same device.
            Device2 newDev = override.deviceServices.device;
            List overrideChannels = override.channels;
            if (overrideChannels == null) {
              overrideChannels = Collections.EMPTY_LIST;
            }

            ResultHolder result = this.applyFilter(filter, newDev, overrideChannels, false);
            if (!ResultHolder.isFlagSet(result)) {
              continue;
            }

            cachedList.add(new ServiceEndpointData(override.deviceServices.device, serviceDesc, (List) result.first));
          }

          // Any override that reaches this point counts as a change, even when its endpoint was
          // held back as ambiguous.
          didMutate = true;
        }

        if (didMutate) {
          // With ambiguous endpoints listeners get two updates: the list without them, then the
          // full list, which stays cached. Example: cached [A], ambiguous [B] sends [A], then [A,
          // B].
          if (!ambiguousList.isEmpty()) {
            ArrayList copyList = new ArrayList();
            copyList.addAll(cachedList);
            this.notifyListeners(filter, copyList);
            cachedList.addAll(ambiguousList);
          }
          this.notifyListeners(filter, cachedList);
        }
      }
    }
  }

  /**
   * Stores endpoints as the filter's current list before calling back, so it is cached even when
   * no callback is registered.
   */
  public void notifyListeners(DescriptionFilter filter, List endpoints) {
    EventHolder cacheHolder = this.filterCache;
    ((ConcurrentMap) cacheHolder.valueMap).put(filter, endpoints);
    UpdateReason reason = UpdateReason.SERVICE_UPDATE;

    List callbacks = cacheHolder.getList(filter);
    if (callbacks.isEmpty()) {
      Logger2.warning("EndpointDiscoveryService", String.format("There is no callback for filter:%s", filter), null);
    } else {
      Logger2.debug("EndpointDiscoveryService", String.format("Listener count for %s is %d", filter, callbacks.size()), null);
      // Every callback gets the same list object; invokeCallback may remove a callback whose
      // connection data is gone.
      for (Object callbackObj : callbacks) {
        this.invokeCallback((DeviceCallback) callbackObj, filter, reason, endpoints);
      }
    }
  }

  /**
   * Reruns a timed search for a known filter and callback pair. Returns false for a non-timed
   * filter or an unknown pair; otherwise clears the cached list, restarts the search and sends
   * fresh endpoints to all callbacks of the filter.
   */
  public boolean refreshFilter(HashMap filterData, DeviceCallback callback) {
    Logger2.info("EndpointDiscoveryService", String.format("refresh: %s", filterData), null);

    if (filterData == null) {
      throw new IllegalArgumentException("filter cannot be null.");
    }

    if (callback == null) {
      throw new IllegalArgumentException("callback cannot be null.");
    }

    final DescriptionFilter filter = new DescriptionFilter(filterData);
    if (!filter.isTimedSearch()) {
      Logger2.debug("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
      return false;
    }

    synchronized (((androidx.fragment.app.ExplorerManager) this.registrar.discoveryManager.secondary).lock) {
      synchronized (this.filterCache) {
        if (!this.filterCache.getList(filter).contains(callback)) {
          Logger2.debug("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
          return false;
        }

        ((ConcurrentMap) this.filterCache.valueMap).remove(filter);

        this.turnOnTimedSearch(filter, callback);
        List endpoints = this.getServicesForFilter(filter);
        this.notifyListeners((DescriptionFilter) filter, (List) endpoints);
      }
    }

    return true;
  }

  /**
   * Marks explorerId finished; null marks every search finished, and an id not in
   * refreshingExplorerIds is ignored. Example: a search waiting on [a, b] keeps [b] after a
   * completes, and fires REFRESH_COMPLETE with null endpoints once b completes.
   */
  public void onSearchComplete(String explorerId) {
    List completedCallbacks = new ArrayList();

    synchronized (this.refreshingExplorerIds) {
      // With a null id, refreshingExplorerIds itself is left as it is; only the active searches
      // are cleared.
      if (explorerId != null && !this.refreshingExplorerIds.remove(explorerId)) {
        return;
      }

      Logger2.debug("EndpointDiscoveryService", String.format("searchComplete with %s, refreshingExplorerIds is now: %s", explorerId, this.refreshingExplorerIds), null);

      Iterator iterator = this.activeSearches.iterator();
      while (iterator.hasNext()) {
        ActiveSearch search = (ActiveSearch) iterator.next();
        if (explorerId == null) {
          search.activeExplorerIds.clear();
        } else {
          search.activeExplorerIds.remove(explorerId);
        }

        Logger2.debug("EndpointDiscoveryService", String.format("updated activeExplorerIds to %s for filter %s", search.activeExplorerIds, search.filter), null);

        // A search whose id list was already empty completes on the next accepted call.
        if (search.activeExplorerIds.isEmpty()) {
          completedCallbacks.add(search);
          iterator.remove();
        }
      }
    }

    // Callbacks run after the lock is released, from the completed entries collected above.
    Iterator iterator = completedCallbacks.iterator();
    while (((Iterator) iterator).hasNext()) {
      ActiveSearch search = (ActiveSearch) iterator.next();
      this.invokeCallback(search.callback, search.filter, UpdateReason.REFRESH_COMPLETE, null);
    }
  }

  /**
   * Removes callback from filter and drops its matching active searches; its listener registration
   * in callbackCache goes only when no other filter still lists it.
   */
  public void removeCallback(DescriptionFilter filter, DeviceCallback callback) {
    if (callback == null) {
      throw new IllegalArgumentException("callback cannot be null.");
    }

    synchronized (this.filterCache) {
      this.filterCache.removeFromList(filter, callback);

      boolean isBeingUsedElsewhere = false;
      Collection values = ((ConcurrentMap) this.filterCache.listMap).values();
      Iterator iterator = values.iterator();
      while (iterator.hasNext()) {
        List callbacks = (List) iterator.next();
        if (callbacks.contains(callback)) {
          isBeingUsedElsewhere = true;
          break;
        }
      }

      if (!isBeingUsedElsewhere) {
        try {
          EventDestination destination = this.callbackCache;
          destination.removeListener(callback);
        } catch (IllegalArgumentException e) {
          Logger2.warning("EndpointDiscoveryService", "Illegal remove listener argument: " + com.bumptech.glide.d_2.getFormattedDeviceCallback(callback) + " Reason:" + e.getMessage(), null);
        }
      }
    }

    synchronized (this.refreshingExplorerIds) {
      Iterator iterator = this.activeSearches.iterator();
      while (iterator.hasNext()) {
        ActiveSearch search = (ActiveSearch) iterator.next();
        // Uses deepEquals, not identity, so an equal copy of the callback also clears the search.
        if (search.filter.equals(filter) && callback.deepEquals(search.callback)) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Starts any-account discovery on the main thread when any registered filter allows other
   * accounts, returning early when this filter names channels and none is in PASSIVE_CHANNELS.
   */
  public void turnOnAnyAccountSearch(DescriptionFilter filter) {
    String channelsStr = (String) filter.params.get("Channels");
    List channels = DescriptionFilter.parseChannels(channelsStr);
    Logger2.debug("FilterMatcher", String.format("isActiveSearchOnly gets channels: %s", channels), null);

    boolean onlyPassive = false;
    if (channels != null && !channels.isEmpty()) {
      // removeAll returns true when at least one passive channel was present, so onlyPassive is
      // true only for lists without any passive channel.
      onlyPassive = !channels.removeAll(DescriptionFilter.PASSIVE_CHANNELS);
    }

    if (onlyPassive) {
      Logger2.debug("EndpointDiscoveryService", String.format("skip passive all account search: %s", filter), null);
      return;
    }

    EventHolder cache = this.filterCache;
    boolean isAnyAccount;
    synchronized (cache) {
      // Any-account search is needed as soon as one registered filter is not limited to the same account.
      isAnyAccount = false;
      Iterator iterator = ((ConcurrentMap) cache.listMap).keySet().iterator();
      while (iterator.hasNext()) {
        DescriptionFilter f = (DescriptionFilter) iterator.next();
        if (!f.sameAccountOnly) {
          isAnyAccount = true;
          break;
        }
      }
    }

    Logger2.debug("EndpointDiscoveryService", String.format("turnOnAnyAccountSearch, any account: %b", isAnyAccount), null);

    if (isAnyAccount) {
      // DiscoveryTask kind 0 inverts the flag, so the registrar is asked for specific searches
      // with false.
      ThreadUtils.runOnMainThread(new DiscoveryTask(0, this, isAnyAccount), "EndpointDiscoveryService_acctOn");
    }
  }

  /**
   * Runs for a timed filter or one with active transports. Each transport maps to an explorer id,
   * new ids join refreshingExplorerIds, and a ServiceDiscoveryTask for them is posted to the main
   * thread; a timed filter without transports posts an empty id list.
   */
  public void turnOnTimedSearch(DescriptionFilter filter, DeviceCallback callback) {
    String message = "turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s";
    boolean isTimed = filter.isTimedSearch();
    List activeTransports = filter.getActiveTransports();
    Logger2.debug("EndpointDiscoveryService", String.format(message, filter, isTimed, activeTransports), null);

    if (isTimed || !activeTransports.isEmpty()) {
      List explorerIds;
      if (activeTransports == null || activeTransports.isEmpty()) {
        explorerIds = Collections.EMPTY_LIST;
      } else {
        explorerIds = new ArrayList(activeTransports.size());
        for (String channel : (List<String>) activeTransports) {
          explorerIds.add(com.bumptech.glide.c_2.toExplorerId(channel));
        }
      }

      ArrayList searchingIds = new ArrayList(explorerIds);

      synchronized (this.refreshingExplorerIds) {
        for (String id : (ArrayList<String>) searchingIds) {
          if (!this.refreshingExplorerIds.contains(id)) {
            this.refreshingExplorerIds.add(id);
          }
        }
      }

      ThreadUtils.runOnMainThread(new ServiceDiscoveryTask(this, callback, filter, searchingIds), "EndpointDiscoveryService_tmdOn");
    }
  }

  /**
   * Timer.schedule with a delay runs the ConnectionHolder task once, SEARCH_INTERVAL_MS after the
   * call; cancelling the old timer first keeps only the latest schedule pending.
   */
  public static void scheduleTimedSearch(EndpointDiscoveryService service) {
    if (service.searchTimer != null) {
      service.searchTimer.cancel();
    }

    service.searchTimer = new Timer("ServiceDiscoveryTimer");
    ConnectionHolder task = new ConnectionHolder(service);
    int interval = SEARCH_INTERVAL_MS;
    service.searchTimer.schedule(task, interval);
    Logger2.debug("EndpointDiscoveryService", String.format("scheduled search complete, %d", interval), null);
  }

  // Removes and returns the first endpoint whose device has the given uuid.
  public static ServiceEndpointData removeMatchingDevice(String uuid, ArrayList list) {
    int size = list.size();
    for (int i = 0; i < size; i++) {
      ServiceEndpointData candidate = (ServiceEndpointData) list.get(i);
      // uuid is the receiver, so it must not be null; returning right after remove keeps the
      // cached size valid, and later entries with the same uuid stay.
      if (uuid.equals(candidate.device.uuid)) {
        return (ServiceEndpointData) list.remove(i);
      }
    }
    return null;
  }

  @Override
  public TProcessor createProcessor() {
    return new ContentHandler(this, 21);
  }

  @Override
  public Object getContext() {
    return this;
  }
}
