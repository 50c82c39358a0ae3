/*
 * Reports the result of an interstitial load to an optional Checks listener. A failure is logged
 * and forwarded. A loaded ad is handed to the listener and then given a PaidEventForwarder, built
 * from the stored context and placementId with the constant 1, which then handles its paid events.
 */
package app.ads.callbacks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import events.PaidEventForwarder;
import listeners.Checks;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Checks listener;
    public final Context context;
    public final String placementId;

    public InterstitialLoadCallback(Checks listener, Context context, String placementId) {
        super();
        this.listener = listener;
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("GamStudio", loadAdError.getMessage());
        Checks checks = listener;
        if (checks != null)
            checks.onAdFailedToLoad(loadAdError);

    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Checks checks = listener;
        if (checks != null)
            checks.onInterstitialLoad(interstitialAd);
        // The paid listener is attached even when no Checks listener was given.
        interstitialAd.setOnPaidEventListener(new PaidEventForwarder(context, interstitialAd, placementId, 1));
        Log.i("GamStudio", "InterstitialAds onAdLoaded");
    }
}
