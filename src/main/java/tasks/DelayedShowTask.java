package tasks;

import android.app.Activity;

import app.ads.callbacks.SplashAdManager;
import app.max.MaxAdProvider;
import listeners.Checks;
import max.MaxSplashTimeout;

/**
 * Shows the splash interstitial when the splash screen comes back to the front (its show was held
 * while the app was in the background). mode 3 is the Google ad of SplashAdManager, 4 the MAX ad.
 */
public final class DelayedShowTask implements Runnable {
    public final Object ads;
    public final Activity activity;
    public final Checks callback;
    public final String endpoint;
    public final int mode;

    public DelayedShowTask(Object ads, Activity activity, Checks callback, String endpoint, int mode) {
        this.ads = ads;
        this.activity = activity;
        this.callback = callback;
        this.endpoint = endpoint;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 3) {
            ((SplashAdManager) ads).showInterstitial(activity, callback, endpoint);
        } else {
            MaxSplashTimeout.showSplash((MaxAdProvider) ads, activity, callback);
        }
    }
}
