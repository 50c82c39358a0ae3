package app.core;

/**
 * The process-wide holder of the discovery platform. getInstance() is null until a platform has
 * been set up with setInstance.
 */
public final class TransportRegistry {
    private static TransportRegistry instance;

    public final AndroidPlatform platform;

    public TransportRegistry(AndroidPlatform platform) {
        this.platform = platform;
    }

    public static synchronized TransportRegistry getInstance() {
        return instance;
    }

    public static synchronized void setInstance(TransportRegistry registry) {
        instance = registry;
    }
}
