// Stand-in for the AppLovin MAX SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAds;

/** Native loader: renders into the given view when online, else fails with a network error. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void loadAd(final MaxNativeAdView nativeAdView) {
        final boolean fills = StandInAds.fills(context);
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) {
                listener.onNativeAdLoaded(nativeAdView, StandInAds.ad(adUnitId, MaxAdFormat.NATIVE));
            } else {
                listener.onNativeAdLoadFailed(adUnitId, StandInAds.noNetwork());
            }
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
