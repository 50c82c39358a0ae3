/*
 * Keeps one map that serves two roles. Class keys map to sets of DeviceCallback registered for
 * that callback interface, and SerialDescriptor keys map to small per-descriptor maps of cached
 * values keyed by MediaUtils.recentCache. addCallback, removeCallbacks and getCallbacks work on
 * the Class entries under the instance lock. getCached reads the descriptor entries without
 * locking, and getOrCompute fills them. removeCallbacks skips every non-Class key, so the cache
 * entries are never touched by callback removal.
 */
package app.server;

import kotlin.jvm.functions.Function0;

import app.cache.ContextKey;
import kotlinx.serialization.descriptors.SerialDescriptor;
import app.device.Description;
import app.device.DeviceCallback;
import app.device.DeviceStateListener;
import app.media.MediaUtils;
import app.util.Checks;
import logging.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
    private static final String TAG = "DeviceCallbackRegistry";
    /**
     * Values are either Set<DeviceCallback> or Map depending on the key's type, so each read casts
     * according to how that key was put in.
     */
    public final Map callbacksByType;

    public CallbackRegistry() {
        // With this constructor isSupported is false for every Class, so addCallback stores
        // nothing and the map holds only descriptor caches from getOrCompute.
        callbacksByType = new ConcurrentHashMap<>(1);
    }

    public CallbackRegistry(Class[] interfaces) {
        callbacksByType = new HashMap<>();
        if (interfaces.length != 0) {
            for (Class cls : interfaces) {
                // Each interface is pre-registered with a null set, which already makes
                // isSupported true for it; addCallback creates the set on first use.
                callbacksByType.put(cls, null);
            }
        }
    }

    public CallbackRegistry(com.bumptech.glide.load.data.KeyedStore source) {
        // The copy is wrapped read-only, so later changes to source do not show here and any put
        // on this map throws UnsupportedOperationException.
        callbacksByType = Collections.unmodifiableMap(new HashMap<>(source.entries));
    }

    public boolean isSupported(Class cls, DeviceCallback deviceCallback) {
        // Support only means the key is present, even with a null value; deviceCallback is used
        // only in the log message.
        if (callbacksByType.containsKey(cls)) {
            return true;
        }
        Logger2.debug(TAG, "Input callback interface is not supported, callbackInterface=" + cls + ", deviceCallback=" + com.bumptech.glide.d_2.getFormattedDeviceCallback(deviceCallback), null);
        return false;
    }

    public final synchronized void addCallback(Class cls, DeviceCallback deviceCallback) {
        Logger2.info(TAG, "Adding callback, type=" + cls.getName() + ", callback=" + com.bumptech.glide.d_2.getFormattedDeviceCallback(deviceCallback), null);
        if (!isSupported(cls, deviceCallback)) {
            Logger2.debug(TAG, "Invalid input parameters, skip addDeviceCallback", null);
        } else {
            // A null set means the interface was pre-registered but has no callbacks yet.
            Set<DeviceCallback> callbacks = (Set<DeviceCallback>) callbacksByType.get(cls);
            if (callbacks == null) {
                callbacks = new HashSet<>();
                callbacksByType.put(cls, callbacks);
            }
            // The set stores a new DeviceCallback constructed from the argument rather than the
            // argument itself.
            callbacks.add(new DeviceCallback(deviceCallback));
        }
    }

    /**
     * Removes a callback if it has no description, if AppChecks.isNullOrEmpty is true for its sid, or if its sid
     * contains sidFilter. When AppChecks.isNullOrEmpty is true for sidFilter, only the first two cases apply.
     */
    public final synchronized void removeCallbacks(String sidFilter) {
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) callbacksByType.entrySet()) {
            // Skips descriptor cache entries, whose values are maps rather than callback sets.
            if (!(entry.getKey() instanceof Class)) {
                continue;
            }
            Class key = (Class) entry.getKey();
            Set<DeviceCallback> value = (Set<DeviceCallback>) entry.getValue();
            // Null sets belong to pre-registered interfaces that never got a callback.
            if (value != null) {
                Iterator<DeviceCallback> it = value.iterator();
                while (it.hasNext()) {
                    DeviceCallback callback = it.next();
                    Description description = callback.callbackService;
                    // Example: with sidFilter "abc", a sid "xabcx" falls through to removal while
                    // a sid "def" is kept.
                    if (description != null) {
                        String callbackSid = description.sid;
                        // Keep callbacks with a service id that does not match the filter
                        if (!com.facebook.appevents.AppChecks.isNullOrEmpty(callbackSid)
                                && (com.facebook.appevents.AppChecks.isNullOrEmpty(sidFilter) || !callbackSid.contains(sidFilter))) {
                            continue;
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("Removing device callback, callbackInterface=");
                    sb.append(key == null ? "null" : key.getName());
                    sb.append(", deviceCallback=");
                    sb.append(com.bumptech.glide.d_2.getFormattedDeviceCallback(callback));
                    Logger2.info(TAG, sb.toString(), null);
                    // Removal goes through the iterator so the HashSet iteration stays valid;
                    // removing from value directly inside the loop would throw
                    // ConcurrentModificationException.
                    it.remove();
                }
            }
        }
    }

    public final Set<DeviceCallback> getCallbacks() {
        synchronized (this) {
            // The lock keeps addCallback and removeCallbacks from changing the set while it is
            // read and copied.
            if (!callbacksByType.containsKey(DeviceStateListener.class)) {
                // Collections.emptySet is immutable, so callers must not add to an empty result.
                return Collections.emptySet();
            }
            Set<DeviceCallback> set = (Set<DeviceCallback>) this.callbacksByType.get(DeviceStateListener.class);
            if (set != null) {
                if (!set.isEmpty()) {
                    Logger2.debug(TAG, "Interface=" + DeviceStateListener.class.getName() + " has callbacks=" + set.size(), null);
                    // Returns a copy so callers can iterate it outside the lock while callbacks
                    // are added or removed.
                    return new HashSet<>(set);
                }
            }
            return Collections.emptySet();
        }
    }

    public final Object getCached(SerialDescriptor descriptor) {
        // The key is whatever MediaUtils.recentCache holds at call time, so a change to it selects
        // a different cached value for the same descriptor.
        ContextKey key = MediaUtils.recentCache;
        Checks.checkNotNull(descriptor, "descriptor");
        // No lock is taken here; the inner maps that getOrCompute creates are ConcurrentHashMap
        // instances.
        Map map = (Map) this.callbacksByType.get(descriptor);
        Object obj = null;
        if (map != null) {
            obj = map.get(key);
        }
        if (obj != null) {
            return obj;
        }
        return null;
    }

    // Returns the cached value for the descriptor, computing and storing it when absent
    public final Object getOrCompute(SerialDescriptor descriptor, Function0 producer) {
        // The value is stored under this key read on entry, even if MediaUtils.recentCache changes
        // while producer runs.
        ContextKey key = MediaUtils.recentCache;
        Checks.checkNotNull(descriptor, "descriptor");
        Object cached = getCached(descriptor);
        if (cached != null) {
            return cached;
        }
        // producer runs outside the lock, so two callers that miss at once may both run it; each
        // returns its own result and the later put replaces the earlier one. A null result makes
        // the put into a new ConcurrentHashMap throw NullPointerException.
        Object invoke = producer.invoke();
        synchronized (this) {
            Map map = this.callbacksByType;
            // Rechecks under the lock so concurrent callers share one inner map per descriptor.
            Object obj = map.get(descriptor);
            if (obj == null) {
                obj = new ConcurrentHashMap(1);
                map.put(descriptor, obj);
            }
            ((Map) obj).put(key, invoke);
        }
        return invoke;
    }
}
