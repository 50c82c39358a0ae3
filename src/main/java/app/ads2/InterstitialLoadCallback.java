/*
 * On a successful Google Mobile Ads interstitial load, stores the ad in the given AdSlotHolder and
 * then passes that same holder to the listener. A load failure calls onAdDismissed instead.
 */
package app.ads2;

import android.util.Log;

import app.ads.AdEventListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import listeners.Checks;
import app.ads.AdSlotHolder;
import actions.ActivityAction;

public final class InterstitialLoadCallback extends Checks {

    public final AdSlotHolder holder;
    public final ActivityAction listener;


    public InterstitialLoadCallback(AdSlotHolder iAdHolder, AdEventListener iAdListener) {
        this.holder = iAdHolder;
        this.listener = iAdListener;
    }


    @Override
    public final void onInterstitialLoad(InterstitialAd interstitialAd) {
        Log.d("GamAd", "Admob onInterstitialLoad");
        AdSlotHolder holder = this.holder;
        // The ad is set before onInterstitialLoaded runs, so the listener receives a holder that
        // already contains it.
        holder.setInterstitialAd(interstitialAd);
        this.listener.onInterstitialLoaded(holder);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdDismissed();
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        this.listener.getClass();
    }


}
