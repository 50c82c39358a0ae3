/*
 * AdMob callbacks for one banner AdView. They swap the placeholder views and relay each event to
 * an optional Checks callback. On load, the shimmer stops and hides and the container is shown. On
 * failure, the container is emptied instead. A click during the splash also sets AppOpenManager's
 * disableAdResumeByClickAction flag. Every click is logged with the ad id.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.ads.gam.admob.AppOpenManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import events.PaidEventForwarder;
import listeners.Checks;

/**
 * Banner events: a load swaps the shimmer for the banner, a failure hides both; each event also
 * goes to the optional callback.
 */
public final class BannerAdListener extends AdListener {
    public final SplashAdManager manager;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout container;
    public final Checks callback;
    public final AdView adView;
    public final String endpoint;
    public final String adId;
    /**
     * Stored but never read by this listener.
     */
    public final int kind;

    public BannerAdListener(SplashAdManager manager, ShimmerFrameLayout shimmer, FrameLayout container,
                            Checks callback, AdView adView, String endpoint, String adId, int kind) {
        this.manager = manager;
        this.shimmer = shimmer;
        this.container = container;
        this.callback = callback;
        this.adView = adView;
        this.endpoint = endpoint;
        this.adId = adId;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // The paid-event listener is attached only after a successful load, and it carries the
        // adId and endpoint along.
        adView.setOnPaidEventListener(new PaidEventForwarder(adView.getContext(), adId, endpoint, 2));
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        // The views are removed, but the container's own visibility is left as it was.
        container.removeAllViews();
        if (callback != null) {
            callback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public final void onAdClicked() {
        // The flag is set only while manager.isSplash is true. Outside the splash, a click leaves
        // it alone.
        if (manager.isSplash) {
            AppOpenManager.getInstance().disableAdResumeByClickAction = true;
        }
        if (callback != null) {
            callback.onAdClicked();
        }
        // The click is logged whether or not a callback is set.
        com.bumptech.glide.c_2.logAdClick(adView.getContext(), adId);
    }

    @Override
    public final void onAdImpression() {
        if (callback != null) {
            callback.onAdImpression();
        }
    }
}
