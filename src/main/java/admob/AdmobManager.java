package admob;

import android.app.Application;

/** The AdMob side's settings: the application and its interstitial and resume switches. */
public final class AdmobManager {
    private static AdmobManager instance;

    public Application application;
    public boolean interstitialFlag;
    public boolean resumeGuardEnabled;

    public static synchronized AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }
}
