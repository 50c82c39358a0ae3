package listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Ad callback with a no-op for every event; each user overrides the events it needs.
 * onNextAction is where the flow goes on after an ad closes, fails or is skipped.
 */
public abstract class Checks {
    public void onNextAction() {
    }

    public void onAdClosed() {
    }

    public void onAdShow() {
    }

    public void onAdLoaded() {
    }

    public void onInterstitialLoad(InterstitialAd interstitialAd) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }
}
