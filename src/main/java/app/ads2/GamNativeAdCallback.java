/*
 * Wraps a loaded Google Mobile Ads native ad, together with the slot number, into an AdObject and
 * passes it to the listener. A load failure is reported through onAdDismissed instead.
 */
package app.ads2;

import app.ads.AdEventListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import listeners.Checks;
import adholder.AdObject;
import actions.ActivityAction;

public final class GamNativeAdCallback extends Checks {

    public final ActivityAction listener;
    public final int slot;

    /**
     * The AdEventListener is stored as an ActivityAction, so it must be a subtype of it. The int
     * given as ad_animation becomes the slot that each AdObject carries.
     */
    public GamNativeAdCallback(AdEventListener iAdListener, int ad_animation) {
        this.listener = iAdListener;
        this.slot = ad_animation;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdObject ad = new AdObject(this.slot, nativeAd);
        this.listener.onAdLoaded(ad);
    }

//      FAILURE ADS

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdDismissed();
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        this.listener.getClass();
    }

//  PASS ADS

    @Override
    public final void onAdClicked() {
        this.listener.getClass();
    }

}
