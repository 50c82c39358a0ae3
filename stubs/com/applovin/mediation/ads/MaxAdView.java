// Stand-in for the AppLovin MAX SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandInAds;

/** Banner view: loadAd fills (an empty banner) when online, else fails with a network error. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void loadAd() {
        final boolean fills = StandInAds.fills(getContext());
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) {
                MaxAd ad = StandInAds.ad(adUnitId, MaxAdFormat.BANNER);
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, StandInAds.noNetwork());
            }
        });
    }

    public void stopAutoRefresh() {}

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
