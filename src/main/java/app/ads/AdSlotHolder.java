package app.ads;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.model.AdState;

/**
 * Holds one interstitial slot: the Google ad or the MAX ad, and whether it counts as loaded.
 */
public final class AdSlotHolder {
    public InterstitialAd interstitialAd;
    public MaxInterstitialAd maxInterstitialAd;
    public AdState status = AdState.AD_INIT;

    /** A null ad empties the slot. */
    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        this.status = interstitialAd != null ? AdState.AD_LOADED : AdState.AD_INIT;
    }

    public boolean isLoaded() {
        return status == AdState.AD_LOADED;
    }
}
