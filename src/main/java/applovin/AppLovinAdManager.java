package applovin;

import android.app.Application;

/** The AppLovin MAX side's settings: the application and its resume switch. */
public final class AppLovinAdManager {
    private static AppLovinAdManager instance;

    public Application application;
    public boolean resumeGuardEnabled;

    public static synchronized AppLovinAdManager getInstance() {
        if (instance == null) {
            instance = new AppLovinAdManager();
        }
        return instance;
    }
}
