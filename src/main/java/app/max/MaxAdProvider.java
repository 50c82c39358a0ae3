package app.max;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import app.common.Listener;
import maxcallback.MaxAdListenerBase;

/**
 * AppLovin MAX-side ad loader, with the loading dialog and show counter of the MAX interstitial.
 */
public final class MaxAdProvider {
    private static MaxAdProvider instance;

    public Dialog dialog;
    public int showCount;
    // State of the splash interstitial, as in SplashAdManager: the ad, loading/timed-out/delay-elapsed flags and the pending timeout
    public MaxInterstitialAd interstitialAd;
    public boolean showing, timedOut, readyToShow;
    public android.os.Handler handler;
    public Runnable delayTask;

    public static synchronized MaxAdProvider getInstance() {
        if (instance == null)
            instance = new MaxAdProvider();
        return instance;
    }

    /**
     * Creates the interstitial and starts its load; the result goes to the listener the caller
     * sets right after.
     */
    public MaxInterstitialAd createInterstitial(Context context, String adUnitId) {
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, context);
        interstitialAd.loadAd();
        return interstitialAd;
    }

    /**
     * Renders a native ad into layoutId and reports the view, a failure or a click to callback.
     */
    public void loadNative(Activity activity, String adUnitId, int layoutId, MaxAdListenerBase callback, String endpoint) {
        MaxNativeAdLoader loader = new MaxNativeAdLoader(adUnitId, activity);
        loader.setRevenueListener(new Listener(3, activity, endpoint));
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                callback.onNativeAdLoaded(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                callback.onAdFailedToLoad(error);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                callback.onAdClicked();
            }
        });
        loader.loadAd(new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(layoutId).build(), activity));
    }
}
