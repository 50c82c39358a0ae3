package work.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.device.ClientService;
import app.device.Description;
import app.device.Device2;
import app.device.DeviceCallback;
import app.glide.ResultCallback;
import app.registrar.CallbackConnectionData;
import app.registrar.RegisteredService;
import app.registrar.ServiceDiscoveryTask;

import logging.Logger2;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;

/**
 * One class in several roles, told apart by the constructor that filled it:
 * - (Class[] types): the registrar's cache of callback connections. Each registered DeviceCallback
 *   of a supported type gets a CallbackConnectionData (connection + executor), kept under the
 *   key "sid:uuid" in callbacksByApp; events are run on the callback's executor.
 * - (first, second): a pair, e.g. a channel id and the transport made on it.
 * - (registrar, device, service, 20): the event telling each callback that a service of the local
 *   device is gone (serviceRemoved on the listener's client).
 * - (pool, factory, resetter, 29): a pool of factory-made objects (DiscoveryUtil.threadSafePool);
 *   first, second, third.
 */
public final class EventDestination implements ResultCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public final Set<Class> supportedTypes;
    public final Object lock;
    public final Object callbacksByApp;
    public final HashMap<String, CallbackConnectionData> dataByKey;

    public EventDestination(Class[] supportedTypes) {
        this(0, null, null, null);
        this.supportedTypes.addAll(Arrays.asList(supportedTypes));
    }

    public EventDestination(Object first, Object second) {
        this(1, first, second, null);
    }

    public EventDestination(Object owner, Object first, Object second, int kind) {
        this(kind, first, second, owner);
    }

    private EventDestination(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.supportedTypes = Collections.synchronizedSet(new HashSet<Class>());
        this.lock = new ReentrantReadWriteLock();
        this.callbacksByApp = new HashMap<String, DeviceCallback>();
        this.dataByKey = new HashMap<>();
    }

    private static String keyOf(DeviceCallback callback) {
        if (callback == null || callback.callbackService == null) {
            throw new IllegalArgumentException("callback or its service is null");
        }
        return callback.callbackService.sid + ":" + (callback.device == null ? "" : callback.device.uuid);
    }

    private ReadWriteLock rw() {
        return (ReadWriteLock) this.lock;
    }

    /**
     * Registers the callback once (a null callback or service is an IllegalArgumentException). The
     * type is recorded with the types the cache was made for.
     */
    public final void register(DeviceCallback callback, TServiceClientFactory factory, Class type) {
        String key = keyOf(callback);
        this.supportedTypes.add(type);
        rw().writeLock().lock();
        try {
            if (!this.dataByKey.containsKey(key)) {
                this.dataByKey.put(key, new CallbackConnectionData(callback, factory));
                ((HashMap<String, DeviceCallback>) this.callbacksByApp).put(key, callback);
            }
        } finally {
            rw().writeLock().unlock();
        }
    }

    public final void addListener(DeviceCallback callback, TServiceClientFactory factory, Class type) {
        register(callback, factory, type);
    }

    public final void unregister(DeviceCallback callback) {
        String key = keyOf(callback);
        rw().writeLock().lock();
        try {
            removeCallback(key);
        } finally {
            rw().writeLock().unlock();
        }
    }

    public final void removeListener(DeviceCallback callback) {
        unregister(callback);
    }

    /** Drops the callback under key and closes its connection; the caller holds the write lock. */
    public final void removeCallback(String key) {
        ((HashMap) this.callbacksByApp).remove(key);
        CallbackConnectionData data = this.dataByKey.remove(key);
        if (data != null) {
            synchronized (data) {
                data.active = false;
            }
            data.executor.shutdown();
            data.cache.close();
        }
    }

    public final void clear() {
        rw().writeLock().lock();
        try {
            for (String key : new ArrayList<String>(this.dataByKey.keySet())) {
                removeCallback(key);
            }
        } finally {
            rw().writeLock().unlock();
        }
    }

    public final Set getCallbacks() {
        rw().readLock().lock();
        try {
            return new HashSet(((HashMap) this.callbacksByApp).values());
        } finally {
            rw().readLock().unlock();
        }
    }

    public final CallbackConnectionData getCallbackData(DeviceCallback callback) {
        rw().readLock().lock();
        try {
            return this.dataByKey.get(keyOf(callback));
        } finally {
            rw().readLock().unlock();
        }
    }

    /** Connects to the callback on its own executor and hands the client to event. */
    public final void dispatch(DeviceCallback callback, ResultCallback event) {
        CallbackConnectionData data = getCallbackData(callback);
        if (data == null) {
            Logger2.info("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + keyOf(callback), null);
            return;
        }
        try {
            data.executor.execute(new ServiceDiscoveryTask(this, callback, event, data, 1));
        } catch (RejectedExecutionException e) {
            Logger2.info("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
        }
    }

    /** A callback that can no longer be reached is dropped. */
    public final void onCallbackUnreachable(DeviceCallback callback) {
        Logger2.info("CallbackConnectionCache", "Removing unreachable callback: " + keyOf(callback), null);
        unregister(callback);
    }

    /** Kind 20: tells the registrar listener's client that the local device's service is gone. */
    @Override
    public final void onResult(Object client) throws TException {
        if (this.kind == 20) {
            Description description = ((RegisteredService) this.second).description;
            ((app.device.ExplorerListener) client).serviceRemoved((Device2) this.first, description, "inet");
        }
    }

    @Override
    public final void onStatus(int status) {
        Logger2.info("CallbackConnectionCache", "Callback event not delivered, status=" + status, null);
    }

    public final void invoke(Object client) throws TException {
        onResult(client);
    }

    public final void connectFail(int type) {
        onStatus(type);
    }
}
