package app.ads.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.Checks;

/**
 * Google-side ad loader and the state of the splash interstitial (loaded ad, delay and timeout
 * tasks, the loading dialog and the show counter).
 */
public final class SplashAdManager {
    private static SplashAdManager instance;

    public Context context;
    public InterstitialAd interstitialAd;
    // Set while the splash interstitial is the one on screen
    public boolean isSplash;
    // Suppresses the onNextAction a closing or failing interstitial would send
    public boolean closeHandled;
    // Set while the splash interstitial is loading
    public boolean showing;
    public boolean timedOut;
    public boolean readyToShow;
    public Handler handler;
    public Runnable delayTask;
    public Dialog dialog;
    public int showCount;

    public static synchronized SplashAdManager getInstance() {
        if (instance == null)
            instance = new SplashAdManager();
        return instance;
    }

    /**
     * Tells the developer that a test ad unit id is in use; adType 2 is a banner.
     */
    public static void showTestIdAlert(Activity activity, int adType, String adId) {
        Log.w("GamStudio", "Test ad unit id in use, type " + adType + ": " + adId);
        Toast.makeText(activity, adId, Toast.LENGTH_SHORT).show();
    }

    /**
     * An adaptive banner as wide as the screen; inline banners may grow up to the width in height.
     */
    public static AdSize getAdSize(Activity activity, Boolean inline, String style) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        if (Boolean.TRUE.equals(inline)) {
            return AdSize.getInlineAdaptiveBannerAdSize(adWidth, adWidth);
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public void loadNativeAd(Context context, String adUnitId, Checks callback, String endpoint) {
        this.context = context;
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAdLoadedHandler(callback, context, adUnitId, endpoint))
                .withAdListener(new NativeAdListener(this, callback, context, adUnitId))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitial(Context context, String adUnitId, Checks callback, String endpoint) {
        getInstance().context = context;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(callback, context, endpoint));
    }

    /**
     * Shows the loaded splash interstitial while the app is in the foreground; without an ad the
     * flow goes on at once. The pending timeout is cancelled either way.
     */
    public void showInterstitial(Activity activity, Checks callback, String endpoint) {
        if (handler != null && delayTask != null) {
            handler.removeCallbacks(delayTask);
        }
        if (interstitialAd == null) {
            showing = false;
            if (callback != null) {
                callback.onNextAction();
            }
            return;
        }
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Shown from the splash screen's onResume once the app is back in front.
            return;
        }
        isSplash = true;
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this, callback));
        interstitialAd.show(activity);
    }
}
