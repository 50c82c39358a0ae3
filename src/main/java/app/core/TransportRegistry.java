package app.core;

import androidx.appcompat.widget.w3_2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.registrar.RegistrarService;
import app.transport.AccessRequest;
import app.transport.ChannelFactory;

/**
 * The process-wide holder of the discovery platform: the platform itself, its plug-ins, the
 * in-process channels, the external channel factories, the registrar and this app's id.
 * getInstance() is null until a platform has been set up with setInstance.
 */
public final class TransportRegistry {
    private static TransportRegistry instance;

    public final AndroidPlatform platform;

    /** Holds the plug-ins by class; its connectionLock holds the connection-settings listeners (WPServer's). */
    public final PlatformInitializerBase platformInitializer;

    /** In-process channels (e.g. "memory") by name. */
    public final ConcurrentHashMap<String, AccessRequest> channels = new ConcurrentHashMap<>();

    /** External channel factories by channel id. */
    public final ConcurrentHashMap<String, ChannelFactory> channelFactories = new ConcurrentHashMap<>();

    /** observerHolder.h is the set of running servers. */
    public final w3_2 observerHolder = new w3_2();

    public final RegistrarService registrar;

    public final String appId;

    public TransportRegistry(AndroidPlatform platform, PlatformInitializerBase platformInitializer,
            RegistrarService registrar, String appId) {
        this.platform = platform;
        this.platformInitializer = platformInitializer;
        this.registrar = registrar;
        this.appId = appId;
        this.observerHolder.h = new HashSet<Object>();
    }

    public static synchronized TransportRegistry getInstance() {
        return instance;
    }

    public static synchronized void setInstance(TransportRegistry registry) {
        instance = registry;
    }

    public RegistrarService getRegistrar() {
        return registrar;
    }

    /** The id (package name) of this app, which names its services and connections. */
    public String getAppId() {
        return appId;
    }

    public boolean hasService(Class<?> key) {
        return platformInitializer.transports.containsKey(key);
    }

    /** Returns the plug-in registered under key, or null when there is none. */
    public Platform getService(Class<?> key) {
        return (Platform) platformInitializer.transports.get(key);
    }

    /** Returns the external channel factory with this id, or null. */
    public ChannelFactory getChannelFactory(String channelId) {
        return channelId == null ? null : channelFactories.get(channelId);
    }

    /**
     * Returns the in-process channel with this name, or null. A service id narrows nothing yet:
     * every in-process channel serves all services.
     */
    public AccessRequest getChannel(String serviceId, String name) {
        return name == null ? null : channels.get(name);
    }
}
