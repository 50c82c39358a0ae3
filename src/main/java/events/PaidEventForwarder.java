/*
 * The ads SDK calls this on each paid impression. It logs the value in micros, then passes it to
 * an analytics logger along with the ad unit and ad type. When a token was given, it also reports
 * the value to a revenue tracker.
 */
package events;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Reports the paid value of a banner or interstitial impression by ad unit; the second report
 * runs only when an event token was given.
 */
public final class PaidEventForwarder implements OnPaidEventListener {
    public final Context context;
    public final InterstitialAd interstitialAd;
    public final String adUnitId;
    public final String eventToken;
    public final int adType;

    public PaidEventForwarder(Context context, InterstitialAd interstitialAd, String eventToken, int adType) {
        this.context = context;
        this.interstitialAd = interstitialAd;
        // The unit id is read once, here, so the interstitial and banner forms both report through
        // the same field.
        this.adUnitId = interstitialAd.getAdUnitId();
        this.eventToken = eventToken;
        this.adType = adType;
    }

    /**
     * For ads with no InterstitialAd object, such as banners. The caller supplies the unit id, and
     * the mediation adapter is later reported as null.
     */
    public PaidEventForwarder(Context context, String adUnitId, String eventToken, int adType) {
        this.context = context;
        this.interstitialAd = null;
        this.adUnitId = adUnitId;
        this.eventToken = eventToken;
        this.adType = adType;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Log.d("GamStudio", "OnPaidEvent " + adUnitId + ":" + adValue.getValueMicros());
        // Only the interstitial form can name the mediation adapter, which is taken from the ad's
        // response info.
        String adapter = interstitialAd != null ? interstitialAd.getResponseInfo().getMediationAdapterClassName() : null;
        com.bumptech.glide.c_2.logAdMobPaidEvent(context, adValue, adUnitId, adapter, adType);
        if (eventToken != null) {
            com.bumptech.glide.c_2.trackAdjustAdMobRevenue(adValue, adUnitId, eventToken);
        }
    }
}
