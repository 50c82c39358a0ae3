/*
 * Switches a banner slot between its shimmer placeholder and the banner container as MAX reports
 * load results. Load, failure, display and click are passed on to the Checks callback when one was
 * given. Hiding, display failure, expanding and collapsing change nothing.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.max.MaxAdProvider;
import listeners.Checks;

/**
 * MAX banner events: a load swaps the shimmer for the banner, a failure hides both; each event also
 * goes to the optional callback.
 */
public final class MaxBannerListener implements MaxAdViewAdListener {
    public final MaxAdProvider ads;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout container;
    public final Checks callback;

    public MaxBannerListener(MaxAdProvider ads, ShimmerFrameLayout shimmer, FrameLayout container, Checks callback) {
        this.ads = ads;
        this.shimmer = shimmer;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // The shimmer is stopped before it is hidden so its animation does not keep running.
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        // On failure the container is emptied, not hidden, so any banner view it held is dropped.
        container.removeAllViews();
        if (callback != null) {
            // The error is passed as null because MAX gives a MaxError, not the LoadAdError that
            // Checks takes; callbacks must not read it.
            callback.onAdFailedToLoad(null);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        if (callback != null) {
            // A MAX display counts as an impression here; Checks.onAdShow is not called.
            callback.onAdImpression();
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }
}
