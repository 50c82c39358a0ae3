/*
 * Turns an AppLovin MAX native ad view into an AdObject tagged with the slot given at construction
 * and passes it to the listener. A failed load calls onAdDismissed. Unlike
 * MaxNativeAdLoadCallback, it does not place the view into any container itself.
 */
package app.ads2;

import app.ads.AdEventListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import adholder.AdObject;
import maxcallback.MaxAdListenerBase;
import actions.ActivityAction;

public final class MaxNativeAdViewCallback extends MaxAdListenerBase {

    public final ActivityAction listener;
    public final int slot;

    public MaxNativeAdViewCallback(AdEventListener iAdListener, int ad_animation) {
        super(null);
        this.listener = iAdListener;
        this.slot = ad_animation;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView view) {
        AdObject ad = new AdObject(this.slot, view);
        this.listener.onAdLoaded(ad);
    }

    @Override
    public final void onAdFailedToLoad(MaxError maxError) {
        this.listener.onAdDismissed();
    }

//  PASS ADS

    @Override
    public final void onAdClicked() {
        this.listener.getClass();
    }

}
