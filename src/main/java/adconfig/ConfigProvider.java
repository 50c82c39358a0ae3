package adconfig;

/**
 * The Adjust settings of the ad config: the app token, the event token that ad revenue is tracked
 * under, and whether Adjust is set up at all.
 */
public final class ConfigProvider {
    public final Object appToken;
    public Object eventToken;
    public boolean enabled;

    /** Adjust is enabled whenever an app token is given. */
    public ConfigProvider(String appToken) {
        this.appToken = appToken;
        this.enabled = appToken != null && !appToken.isEmpty();
    }
}
