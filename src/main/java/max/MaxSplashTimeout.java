package max;

import android.app.Activity;
import android.util.Log;

import androidx.emoji2.text.MaxInterstitialShowListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.max.MaxAdProvider;
import listeners.Checks;

/**
 * The two timeouts of the MAX splash interstitial. mode 0 (the short delay): show the ad if it is
 * ready, else mark the delay as elapsed. mode 1 (the long timeout): drop any later load result and
 * show the ad if it is ready, else move on.
 */
public final class MaxSplashTimeout implements Runnable {
    public final MaxAdProvider ads;
    public final Activity activity;
    public final Checks callback;
    public final String endpoint;
    public final int mode;

    public MaxSplashTimeout(MaxAdProvider ads, Activity activity, Checks callback, String endpoint, int mode) {
        this.ads = ads;
        this.activity = activity;
        this.callback = callback;
        this.endpoint = endpoint;
        this.mode = mode;
    }

    @Override
    public final void run() {
        boolean ready = ads.interstitialAd != null && ads.interstitialAd.isReady();
        if (mode == 0) {
            if (ready) {
                Log.i("AppLovin", "loadSplashInterstitialAds: show ad on delay");
                showSplash(ads, activity, callback);
            } else {
                ads.readyToShow = true;
            }
            return;
        }
        Log.e("AppLovin", "loadSplashInterstitialAds: on timeout");
        ads.timedOut = true;
        if (ready) {
            showSplash(ads, activity, callback);
        } else if (callback != null) {
            callback.onNextAction();
            ads.showing = false;
        }
    }

    /**
     * Shows the loaded MAX splash interstitial while the app is in front and cancels the pending
     * timeout; without a ready ad the flow goes on at once.
     */
    public static void showSplash(MaxAdProvider ads, Activity activity, Checks callback) {
        if (ads.handler != null && ads.delayTask != null) {
            ads.handler.removeCallbacks(ads.delayTask);
        }
        if (ads.interstitialAd == null || !ads.interstitialAd.isReady()) {
            ads.showing = false;
            if (callback != null) {
                callback.onNextAction();
            }
            return;
        }
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Shown from the splash screen's onResume once the app is back in front.
            return;
        }
        ads.showing = false;
        ads.interstitialAd.setListener(new MaxInterstitialShowListener(ads, activity, callback, ads.interstitialAd));
        ads.interstitialAd.showAd();
    }
}
