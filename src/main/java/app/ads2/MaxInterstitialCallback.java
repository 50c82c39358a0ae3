/*
 * Reacts to an interstitial closing or failing to show by running the listener's action. When
 * autoReload is set, it then starts a new load on the holder's maxInterstitialAd. A successful
 * load is only logged.
 */
package app.ads2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import listeners.Checks;
import app.ads.AdSlotHolder;
import actions.ActivityAction;

public final class MaxInterstitialCallback extends Checks {

    public final ActivityAction listener;
    public final AdSlotHolder interstitial;
    public final boolean autoReload;

    public MaxInterstitialCallback(ActivityAction iAdListener, boolean isAutoReload, AdSlotHolder iAdHolder) {
        this.listener = iAdListener;
        this.autoReload = isAutoReload;
        this.interstitial = iAdHolder;
    }

    @Override
    public final void onAdClosed() {
        this.listener.getClass();
        this.listener.run();
        // The reload starts only after run() has moved the flow on. With autoReload false, no new
        // load is started here, and the holder's ad is left untouched.
        if (this.autoReload) {
            this.interstitial.maxInterstitialAd.loadAd();
        }
    }

    @Override
    public final void onAdClicked() {
        this.listener.getClass();
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        this.listener.getClass();
        // A failed show still advances the flow, then the reload happens.
        this.listener.run();
        if (this.autoReload) {
            this.interstitial.maxInterstitialAd.loadAd();
        }
    }

    @Override
    public final void onInterstitialLoad(InterstitialAd interstitialAd) {
        Log.d("GamAd", "Max inter onAdLoaded:");
    }


}
