/*
 * When an AppLovin MAX native ad view loads, reports it to the listener as an AdObject tagged with
 * the native_large_cta_top layout. It then asks AdManager to populate the given container with a
 * second AdObject built from the same view, passing the shimmer placeholder as well. A load
 * failure calls onAdDismissed instead. The activity, container and shimmer layout are fixed at
 * construction, so each instance fills one place on one screen.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.AdEventListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import base.BaseActivity;
import maxcallback.MaxAdListenerBase;
import adholder.AdObject;
import actions.ActivityAction;

public final class MaxNativeAdLoadCallback extends MaxAdListenerBase {

    public final AdManager ads;
    public final ActivityAction listener;
    public final int layoutId;

    public final Activity activity;
    public final FrameLayout adContainer;
    public final ShimmerFrameLayout shimmerLayout;

    public MaxNativeAdLoadCallback(AdManager adsx, AdEventListener iAdListener, BaseActivity base,
                                   FrameLayout container, ShimmerFrameLayout layout) {
        super(null);
        this.ads = adsx;
        this.listener = iAdListener;
        // The layout is always this one resource rather than a constructor argument.
        this.layoutId = R.layout.native_large_cta_top;
        this.activity = base;
        this.adContainer = container;
        this.shimmerLayout = layout;
    }


//        ACTUAL ADS


    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView) {
        AdObject ad = new AdObject(this.layoutId, nativeAdView);
        this.listener.onAdLoaded(ad);
        AdObject ad2 = new AdObject(this.layoutId, nativeAdView);
        this.ads.populateNativeAdView(this.activity, ad2,
                this.adContainer, this.shimmerLayout);
        this.listener.getClass();
    }

    @Override
    public final void onAdFailedToLoad(MaxError maxError) {
        this.listener.onAdDismissed();
    }

//    PASS ADS

    @Override
    public final void onAdClicked() {
        this.listener.getClass();
    }
}
