package maxcallback;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * MAX-side ad callback with a no-op for every event; each user overrides the events it needs.
 */
public abstract class MaxAdListenerBase {
    public final Object owner;

    public MaxAdListenerBase(Object owner) {
        this.owner = owner;
    }

    public void onInitialized() {
    }

    public void onAdLoaded() {
    }

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView) {
    }

    public void onAdFailedToLoad(MaxError maxError) {
    }

    public void onAdFailedToShow() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
