/*
 * Stores a context, an ad unit id, a native ad and an optional extra string as Object fields, and
 * casts them back to those types on each paid event; the constructor fixes the types, so the casts
 * hold.
 */
package app.ads.callbacks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Reports the paid value of a native ad impression.
 */
public final class NativeAdPaidEventHandler implements OnPaidEventListener {
    public final Object context;
    public final Object adUnitId;
    public final Object nativeAd;
    public final Object extra;

    public NativeAdPaidEventHandler(Context context, String adUnitId, NativeAd nativeAd, String extra) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
        this.extra = extra;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = (Context) this.context;
        String adUnitId = (String) this.adUnitId;
        NativeAd nativeAd = (NativeAd) this.nativeAd;
        String loc = (String) this.extra;
        Log.d("GamStudio", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        // The mediation adapter class name comes from the ad's response info and is logged
        // together with the value and the constant 3.
        com.bumptech.glide.c_2.logAdMobPaidEvent(context, adValue, adUnitId, nativeAd.getResponseInfo().getMediationAdapterClassName(), 3);
        // A null extra skips the second report.
        if (loc != null) {
            com.bumptech.glide.c_2.trackAdjustAdMobRevenue(adValue, adUnitId, loc);
        }
    }
}
