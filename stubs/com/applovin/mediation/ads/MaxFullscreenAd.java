// Stand-in for the AppLovin MAX SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAds;

/**
 * Shared body of the full-screen stand-ins: loadAd fills when online, else fails; showAd runs
 * displayed then hidden (a user who closes the ad at once); a show with no ad ready fails.
 */
abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final Context context;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    MaxFullscreenAd(String adUnitId, Context context, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.format = format;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public boolean isReady() { return loaded != null; }

    public void loadAd() {
        final boolean fills = StandInAds.fills(context);
        StandInAds.post(() -> {
            if (fills) {
                loaded = StandInAds.ad(adUnitId, format);
                if (listener != null) listener.onAdLoaded(loaded);
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, StandInAds.noNetwork());
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        StandInAds.post(() -> {
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(StandInAds.ad(adUnitId, format), StandInAds.error(-24, "Ad not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loaded = null;
    }
}
