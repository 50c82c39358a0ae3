/*
 * Handles the result of an interstitial reload for the splash flow. It reads the AdSlotHolder from
 * the SplashInterstitialListener's payload and the ActivityAction from its listener, casting each
 * on use. Both kinds behave the same on success: log, store the new ad in the holder, then hand
 * the holder to the listener. They differ only on load failure, where kind 0 also clears the
 * holder's ad before dismissing. Show failures only touch the listener.
 */
package app.ads2;

import android.util.Log;

import app.ads.callbacks.SplashInterstitialListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import listeners.Checks;
import app.ads.AdSlotHolder;
import actions.ActivityAction;

public final class InterstitialReloadCallback extends Checks {

    public final int kind;
    public final SplashInterstitialListener splashListener;

    public InterstitialReloadCallback(SplashInterstitialListener splashInterstitialListener, int kind) {
        this.kind = kind;
        this.splashListener = splashInterstitialListener;
    }

    @Override
    public final void onInterstitialLoad(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                Log.d("GamAd", "Admob shouldReloadAds success");
                ((AdSlotHolder) this.splashListener.payload).setInterstitialAd(interstitialAd);
                ((ActivityAction) this.splashListener.listener).onInterstitialLoaded((AdSlotHolder) this.splashListener.payload);
                return;
            default:
                Log.d("GamAd", "Admob shouldReloadAds success");
                ((AdSlotHolder) this.splashListener.payload).setInterstitialAd(interstitialAd);
                ((ActivityAction) this.splashListener.listener).onInterstitialLoaded((AdSlotHolder) this.splashListener.payload);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            // Clearing the ad first means a kind 0 holder no longer carries an earlier
            // interstitial after a failed reload. Any other kind leaves the holder's ad as it was
            // and only dismisses.
            case 0:
                ((AdSlotHolder) this.splashListener.payload).setInterstitialAd(null);
                ((ActivityAction) this.splashListener.listener).onAdDismissed();
                return;
            default:
                ((ActivityAction) this.splashListener.listener).onAdDismissed();
                return;
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        switch (this.kind) {
            case 0:
                ((ActivityAction) this.splashListener.listener).getClass();
                return;
            default:
                ((ActivityAction) this.splashListener.listener).getClass();
                return;
        }
    }

}
