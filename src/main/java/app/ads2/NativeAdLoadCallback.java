/*
 * Acts as the Google Mobile Ads counterpart of MaxNativeAdLoadCallback. A loaded NativeAd is first
 * reported to the listener as an AdObject with the native_large_cta_top layout. A second AdObject
 * around the same ad then goes to AdManager.populateNativeAdView, together with the activity,
 * container and shimmer layout from construction. A load failure calls onAdDismissed. Impressions,
 * clicks and show failures only call getClass() on the listener, which throws NullPointerException
 * if it is null.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.AdEventListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import base.BaseActivity;
import listeners.Checks;
import adholder.AdObject;
import actions.ActivityAction;

public final class NativeAdLoadCallback extends Checks {

    public final Activity activity;
    public final FrameLayout adContainer;
    public final ShimmerFrameLayout shimmerLayout;

    public final ActivityAction listener;
    public final int layoutId;

    public final AdManager presenter;

    public NativeAdLoadCallback(AdManager adManager, AdEventListener iAdListener, BaseActivity base
            , FrameLayout container, ShimmerFrameLayout layout) {
        this.presenter = adManager;
        this.listener = iAdListener;
        this.layoutId = R.layout.native_large_cta_top;
        this.activity = base;
        this.adContainer = container;
        this.shimmerLayout = layout;
    }


//        ACTUAL ADS

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Two separate AdObject instances wrap the same NativeAd, so the listener and the view
        // population each get their own wrapper while sharing one ad.
        AdObject ad = new AdObject(this.layoutId, nativeAd);
        this.listener.onAdLoaded(ad);
        AdObject ad2 = new AdObject(this.layoutId, nativeAd);
        presenter.populateNativeAdView(this.activity, ad2,
                this.adContainer, this.shimmerLayout);
    }

//    PASS ADS

    @Override
    public final void onAdImpression() {
        this.listener.getClass();
    }

    @Override
    public final void onAdClicked() {
        this.listener.getClass();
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
