/*
 * Loads each plugin class named in the registry by reflection during construction and keeps the
 * Platform instances keyed by their runtime class for lookup. A missing class is skipped at info
 * level and other load failures are logged as errors and skipped, so construction finishes with
 * whatever loaded.
 */
package app.core;

import android.content.Context;

import java.util.List;

import logging.Logger2;

import plugins.PluginRegistry;

public class PluginResolver extends PlatformInitializerBase {
  public static final int DEFAULT_PRIORITY = 0;

  /**
   * The argument is cast to PluginConfig without a check, and its context must be non-null.
   */
  public PluginResolver(final StringBuilderUtils context) {
    super();
    this.pluginContext = (PluginConfig) context;
    this.context = this.pluginContext.context;
    final List<String> pluginClassNames = PluginRegistry.pluginClassNames;
    Logger2.debug("PluginResolver", "ENTER Activate Plugins", null);
    final Context context2 = this.context.getApplicationContext();
    for (final String str : (List<String>) PluginRegistry.pluginClassNames) {
      try {
        Logger2.debug("PluginResolver", "Loading class:" + str, null);
        // Needs an accessible no-argument constructor.
        final Object plugin = Class.forName(str).newInstance();
        if (plugin instanceof Platform) {
          // Keyed by the runtime class, so lookups must use that exact class, not a supertype or
          // interface.
          this.transports.put(plugin.getClass(), plugin);
          continue;
        }
        // A class that loads but is no Platform is not accepted as a plugin.
        Logger2.error("PluginResolver", "Not a Plug In:" + str, null);
        // This exception is caught by the generic handler below, so the class is logged twice and
        // loading continues.
        throw new RuntimeException("Not a Plugin:" + str);
      } catch (ClassNotFoundException ex) {
        Logger2.info("PluginResolver", "Plugin ClassNotFoundException; ignore; class=" + str, null);
      } catch (InstantiationException ex2) {
        Logger2.error("PluginResolver", "Cannot create plugin.", (Throwable) ex2);
      } catch (IllegalAccessException ex3) {
        Logger2.error("PluginResolver", "Exception loading plugin.", (Throwable) ex3);
      } catch (Exception ex4) {
        Logger2.error("PluginResolver", "Exception configuring plugin.", ex4);
      }
    }
    Logger2.debug("PluginResolver", "EXIT Activate Plugins", null);
  }

  public final boolean hasPlugin(final Class<?> key) {
    return this.transports.containsKey(key);
  }

  public final Platform getPlugin(final Class<?> s) {
    if (!this.transports.containsKey(s)) {
      throw new MissingPluginException();
    }
    return (Platform) this.transports.get(s);
  }
}
