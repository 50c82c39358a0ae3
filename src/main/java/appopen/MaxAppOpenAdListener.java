/*
 * Tracks whether an app-open ad is on screen through AppOpenMax's isShowingAd flag: displaying
 * sets it and hiding or a failed display clears it. Either end also starts loading the next ad
 * through appOpenMax.appOpenAd, so one ad is ready for the next show.
 */
package appopen;

import com.ads.gam.applovin.AppOpenMax;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Keeps AppOpenMax's showing flag and loads the next app-open ad once one closes or fails to show.
 */
public final class MaxAppOpenAdListener implements MaxAdListener {
    public final AppOpenMax appOpenMax;

    public MaxAppOpenAdListener(AppOpenMax appOpenMax) {
        this.appOpenMax = appOpenMax;
    }

    /**
     * Load results and clicks change nothing here; only display events touch AppOpenMax.
     */
    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        appOpenMax.isShowingAd = true;
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        appOpenMax.isShowingAd = false;
        appOpenMax.appOpenAd.loadAd();
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display clears the flag just as hiding does, so the failure never leaves
        // AppOpenMax marked as showing.
        appOpenMax.isShowingAd = false;
        appOpenMax.appOpenAd.loadAd();
    }
}
