/*
 * Holds what platform initializers share: the context and plugin config that subclasses assign, a
 * map of loaded plugin instances, and helpers that register channel factories and build the named
 * plugin map.
 */
package app.core;

import android.content.Context;

import app.transport.ChannelFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import locks.SharedLock;

import logging.Logger2;

import manager.PlatformInitializer;

import app.discovery.JmdnsExplorer;

import app.listener.ListenerRegistry;

import registrar.ServiceAlias;

public abstract class PlatformInitializerBase implements PlatformInitializer {
  /**
   * Created once at class load and shared by every initializer.
   */
  public static final SharedLock SHARED_LOCK;
  public PluginConfig pluginContext;
  public Context context;
  public final HashMap<Object, Object> transports;
  public final ListenerRegistry connectionLock;

  static {
    SHARED_LOCK = new SharedLock();
  }

  public PlatformInitializerBase() {
    this.transports = new HashMap<Object, Object>();
    this.connectionLock = new ListenerRegistry(0);
  }

  /**
   * Stores a factory under its channel id; any failure, such as a null id rejected by the
   * ConcurrentHashMap, is logged and that factory is skipped.
   */
  public static void putTransport(final ConcurrentHashMap map,
      final ChannelFactory channelFactory) {
    try {
      map.put(channelFactory.getChannelId(), channelFactory);
    } catch (Exception ex) {
      Logger2.warn("PlatformInitializerAndroidBase",
          "Failed to load external transport: " + channelFactory + "message=" + ex.getMessage(), null);
    }
  }

  /**
   * Always holds an mdns explorer; a channel whose id has an entry in ServiceAlias.ALIASES adds a
   * ServiceAlias under that object's key, and channels without one are left out.
   */
  public final HashMap<String, Object> buildPlugins() {
    final HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("mdns", new JmdnsExplorer(this.context));
    for (final ChannelFactory channelFactory : TransportRegistry.getInstance().channelFactories.values()) {
      final String key = channelFactory.getChannelId();
      final String s = (String) ServiceAlias.ALIASES.get(key);
      ServiceAlias o = null;
      if (s != null) {
        o = new ServiceAlias(key, s);
      }
      if (o == null) {
        continue;
      }
      map.put(o.key, o);
    }
    return map;
  }
}
