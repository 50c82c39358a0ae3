/*
 * Passes each loaded native ad to the listener, then attaches a NativeAdPaidEventHandler that
 * holds the context, adUnitId and requestId, so the ad's paid events are reported with them.
 */
package app.ads.callbacks;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import listeners.Checks;

public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final Checks listener;
    public final Context context;
    public final String adUnitId;
    public final String requestId;

    public NativeAdLoadedHandler(Checks listener, Context context, String adUnitId, String requestId) {
        this.listener = listener;
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // listener must be non-null, and the ad reaches it before the paid handler is set.
        listener.onNativeAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new NativeAdPaidEventHandler(context, adUnitId, nativeAd, requestId));
    }
}
