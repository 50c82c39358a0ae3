/*
 * Routes banner, native and interstitial ad work to one of two providers: the Google Mobile Ads
 * path through SplashAdManager when config.retryCount is 0, or AppLovin MAX through MaxAdProvider
 * when it is 1. AdManager is a process-wide singleton, and its config field must be assigned
 * before any load, populate or show call, because each of these reads it. Native ads are requested
 * with loadNativeAds or loadNativeAdWithLayout, and a loaded AdObject is rendered with
 * populateNativeAdView, which swaps a shimmer placeholder for the ad view. Interstitials are
 * requested into a fresh AdSlotHolder by loadInterstitial and later shown by
 * forceShowInterstitial. That method gates the show with SharedPreferences timestamps, per-unit
 * counters, the premium flag and the process foreground state.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.ShowInterstitialTask;
import androidx.appcompat.widget.PostedTask;
import androidx.emoji2.text.MaxInterstitialShowListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ads.gam.admob.AppOpenManager;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import actions.ActivityAction;
import app.ads.AdEventListener;
import app.ads.callbacks.BannerAdListener;
import app.ads.callbacks.DelayedInterstitialShow;
import app.ads.callbacks.InterstitialShowCallback;
import app.ads.callbacks.SplashAdManager;
import app.ads.callbacks.SplashInterstitialListener;
import listeners.Checks;
import base.BaseActivity;
import app.common.Listener;
import app.config.ClientConfig;
import app.dialog.LoadingDialog;
import app.max.MaxAdProvider;
import adholder.AdObject;
import app.ads.AdSlotHolder;
import app.model.AdState;
import premium.PremiumManager;
import work.model.InterstitialAdHolder;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class AdManager {

    /**
     * Read on each load and show call: retryCount picks the provider branch, endpoint is handed to
     * every provider call, and requestCount sets the minimum gap in seconds between interstitials.
     * It is null until assigned, and any method here then fails with a NullPointerException when
     * it reads a field.
     */
    public ClientConfig config;

    /**
     * Builds an AdView inside R.id.banner_container, unless the user is premium, in which case the
     * shimmer is hidden and no request is made. The shimmer keeps running until BannerAdListener,
     * which receives the shimmer, the container and the agree check, reacts to the load result.
     */
    public void loadBanner(Activity activity, Checks agree, String adId) {
        SplashAdManager splashAdManager = SplashAdManager.getInstance();
        String endpoint = config.endpoint;
        FrameLayout adContainer = (FrameLayout) activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmerBanner = (ShimmerFrameLayout) activity.findViewById(R.id.shimmer_container_banner);
        // A test ad unit id only triggers an alert (type 2). Loading still goes ahead with that
        // id.
        if (Arrays.asList(activity.getResources().getStringArray(R.array.list_id_test)).contains(adId)) {
            splashAdManager.showTestIdAlert(activity, 2, adId);
        }
        if (PremiumManager.getInstance().isPremium) {
            shimmerBanner.setVisibility(View.GONE);
        } else {
            shimmerBanner.setVisibility(View.VISIBLE);
            shimmerBanner.startShimmer();
            try {
                AdView adView = new AdView(activity);
                adView.setAdUnitId(adId);
                adContainer.addView(adView);
                AdSize adSize = splashAdManager.getAdSize(activity, Boolean.FALSE, "");
                // Reserve the banner height (dp to px) while the ad loads
                shimmerBanner.getLayoutParams().height = (int) (adSize.getHeight()
                        * Resources.getSystem().getDisplayMetrics().density + 0.5F);
                // Worked example: for a 50 dp banner at density 2.75, the shimmer gets (int)(137.5
                // + 0.5) = 138 px. Adding 0.5 before the int cast rounds to the nearest pixel
                // instead of truncating.
                adView.setAdSize(adSize);
                adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                AdRequest.Builder builder = new AdRequest.Builder();
                Bundle extras = new Bundle();
                // These AdMob adapter extras request a collapsible banner anchored at the bottom,
                // and each call sends a new random collapsible_request_id.
                extras.putString("collapsible", "bottom");
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adView.loadAd(builder.build());
                // The listener is attached after loadAd is called. The final constructor argument
                // 1 is passed as is.
                adView.setAdListener(new BannerAdListener(splashAdManager, shimmerBanner, adContainer, agree, adView,
                        endpoint, adId, 1));
            } catch (Exception e) {
                // Any exception while building or loading the banner is printed, and the method
                // returns normally to the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Written only inside the synchronized getInstance. Being volatile lets other threads that
     * read the field directly see the published object.
     */
    public static volatile AdManager instance;

    /**
     * This is a lazily created, synchronized singleton. config is not set here and starts null.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * Hands the request to the provider chosen by config.retryCount, wrapping the listener
     * together with the type. For any value other than 0 or 1, nothing is requested and the
     * listener is never called from here.
     */
    public void loadNativeAds(Activity activity, String adUnitId, int type, AdEventListener listener) {
        switch (config.retryCount) {
            case 0:
                SplashAdManager.getInstance().loadNativeAd(activity, adUnitId,
                        new GamNativeAdCallback(listener, type), config.endpoint);
                break;
            case 1:
                MaxAdProvider.getInstance().loadNative(activity, adUnitId, type,
                        new MaxNativeAdViewCallback(listener, type), config.endpoint);
                break;
            default:
                break;
        }
    }

    public void populateNativeAdView(Activity activity, AdObject nativeAd, FrameLayout parent,
                                     ShimmerFrameLayout mShimmerFrameLayout) {
        // An AdObject carrying neither a Google native ad nor a prebuilt MAX view has nothing to
        // render. The shimmer is only hidden, not stopped, and the parent is left untouched.
        if (nativeAd.nativeAd == null && nativeAd.nativeView == null) {
            mShimmerFrameLayout.setVisibility(View.GONE);
            Log.e("GamAd", "populateNativeAdView failed : native is not loaded ");
            return;
        }

        switch (config.retryCount) {
            case 0:
                // Inflating with a null root means the layout's own root layout_* attributes are
                // not applied against parent. The view takes default params when it is added
                // below.
                NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(activity)
                        .inflate(nativeAd.layoutId, null);

                mShimmerFrameLayout.stopShimmer();

                mShimmerFrameLayout.setVisibility(View.GONE);
                parent.setVisibility(View.VISIBLE);

                SplashAdManager splashAdManager = SplashAdManager.getInstance();
                NativeAd adContent = nativeAd.nativeAd;
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                if (nativeAdView.getMediaView() != null) {
                    // The task runs on the media view's UI thread queue one second after this
                    // call, using the SplashAdManager and this ad view.
                    nativeAdView.getMediaView().postDelayed(new PostedTask(12, splashAdManager, nativeAdView), 1000L);
                }
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                // Each asset is filled in its own try block, so a missing view or a failed cast on
                // one asset does not stop the remaining assets from being set.
                try {
                    ((TextView) nativeAdView.getHeadlineView()).setText(adContent.getHeadline());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A null asset hides its view with INVISIBLE, which keeps the space it takes
                    // up in the layout, so the card's size stays the same.
                    if (adContent.getBody() == null) {
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView()).setText(adContent.getBody());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (adContent.getCallToAction() == null) {
                        View callToActionView = nativeAdView.getCallToActionView();
                        Objects.requireNonNull(callToActionView);
                        callToActionView.setVisibility(View.INVISIBLE);
                    } else {
                        View callToActionView = nativeAdView.getCallToActionView();
                        Objects.requireNonNull(callToActionView);
                        callToActionView.setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getCallToActionView()).setText(adContent.getCallToAction());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Unlike the text assets, a missing icon uses GONE, so its space collapses and
                    // neighbouring views can move.
                    if (adContent.getIcon() == null) {
                        View iconView = nativeAdView.getIconView();
                        Objects.requireNonNull(iconView);
                        iconView.setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(adContent.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (adContent.getPrice() == null) {
                        View priceView = nativeAdView.getPriceView();
                        Objects.requireNonNull(priceView);
                        priceView.setVisibility(View.INVISIBLE);
                    } else {
                        View priceView = nativeAdView.getPriceView();
                        Objects.requireNonNull(priceView);
                        priceView.setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getPriceView()).setText(adContent.getPrice());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (adContent.getStarRating() == null) {
                        View starRatingView = nativeAdView.getStarRatingView();
                        Objects.requireNonNull(starRatingView);
                        starRatingView.setVisibility(View.INVISIBLE);
                    } else {
                        View starRatingView = nativeAdView.getStarRatingView();
                        Objects.requireNonNull(starRatingView);
                        ((RatingBar) starRatingView).setRating(adContent.getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (adContent.getAdvertiser() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(adContent.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The ad is registered with the view only after every asset view has been assigned
                // and filled, so the SDK can tie clicks and impressions to those views.
                nativeAdView.setNativeAd(adContent);
                // Clearing first means the parent holds only this ad view, even when this method
                // is called repeatedly on the same container.
                parent.removeAllViews();
                parent.addView(nativeAdView);

                break;
            case 1:
                mShimmerFrameLayout.stopShimmer();

                mShimmerFrameLayout.setVisibility(View.GONE);
                parent.setVisibility(View.VISIBLE);

                parent.removeAllViews();
                // A View can have only one parent, and addView would throw if the MAX view were
                // still attached elsewhere. Note that every child of the old parent is removed,
                // not just this view.
                if (nativeAd.nativeView.getParent() != null) {
                    ((ViewGroup) nativeAd.nativeView.getParent()).removeAllViews();
                }

                parent.addView(nativeAd.nativeView);
                break;
        }
    }

    /**
     * Loads one native ad for a fixed ad unit and passes the container, shimmer and listener to a
     * provider-specific callback built with this manager. For MAX, the layout is fixed to
     * native_large_cta_top.
     */
    public void loadNativeAdWithLayout(BaseActivity activity, FrameLayout containerNative,
                                       ShimmerFrameLayout mShimmerFrameLayout, AdEventListener listener) {
        String adNative = "ca-app-pub-0000000000000000/0000000000";
        switch (config.retryCount) {
            case 0:
                SplashAdManager.getInstance().loadNativeAd(
                        activity,
                        adNative,
                        new NativeAdLoadCallback(
                                this,
                                listener,
                                activity,
                                containerNative,
                                mShimmerFrameLayout
                        ),
                        config.endpoint
                );
                break;
            case 1:
                MaxAdProvider.getInstance().loadNative(
                        activity,
                        adNative,
                        R.layout.native_large_cta_top,
                        new MaxNativeAdLoadCallback(
                                this,
                                listener,
                                activity,
                                containerNative,
                                mShimmerFrameLayout
                        ),
                        config.endpoint
                );
                break;
        }
    }

    /**
     * Starts an interstitial request for adUnitId on the provider chosen by config.retryCount. The
     * holder created here is reachable afterwards only through the callbacks it is given.
     */
    public void loadInterstitial(Context appContext, String adUnitId, AdEventListener listener) {

        // A new holder per call, so concurrent loads never share state.
        AdSlotHolder adSlotHolder = new AdSlotHolder();
        switch (config.retryCount) {
            case 0:
                SplashAdManager.getInstance().loadInterstitial(
                        appContext,
                        adUnitId,
                        new InterstitialLoadCallback(
                                adSlotHolder,
                                listener
                        ),
                        config.endpoint
                );
                break;
            case 1:
                MaxInterstitialAd maxInterstitialAd = MaxAdProvider.getInstance()
                        .createInterstitial(
                        appContext,
                        adUnitId
                );
                maxInterstitialAd.setListener(
                        new InterstitialAdHolder(
                                this,
                                adSlotHolder,
                                maxInterstitialAd,
                                listener
                        )
                );
                // For MAX, the ad object is stored and the holder's status is set to AD_LOADED as
                // soon as the listener is attached.
                adSlotHolder.maxInterstitialAd = maxInterstitialAd;
                adSlotHolder.status = AdState.AD_LOADED;
                break;
        }
    }

    /**
     * Shows the interstitial in the holder, subject to the premium flag, the impression interval,
     * a per-unit daily cap and foreground state. In every path that skips the ad, the flow moves
     * on through the callback's next action (run) or the next-action listener.
     */
    public void forceShowInterstitial(Context context, AdSlotHolder adSlotHolderHolder, ActivityAction callback,
                                      boolean showImmediately) {

        // Per-unit counters and their day start live in provider files ("setting_admod.pref" or
        // "setting_applovin.pref"). The shared IS_FIRST_OPEN flag lives in "setting.pref".
        SharedPreferences prefs = context.getSharedPreferences("gam_ad_pref", Context.MODE_PRIVATE);

        long lastImpressionInterstitial = prefs.getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        // The interval is requestCount seconds, read from the singleton's config. Example:
        // requestCount 30 gives 30000 ms, so a last impression 10000 ms ago is skipped. With no
        // stored time, the default of 0 makes the gap the full current epoch time, so the check
        // passes.
        long interval = getInstance().config.requestCount * 1000L;
        if ((currentTime - lastImpressionInterstitial) < interval) {
            Log.i("GamAd", "forceShowInterstitial: ignore by interval impression interstitial time");
            callback.run();
            return;
        }
        // This runs after the interval check, so a call inside the interval gets run() whether
        // or not an ad is loaded.
        if (adSlotHolderHolder == null || !adSlotHolderHolder.isLoaded()) {
            Log.e("GamAd", "forceShowInterstitial: ApInterstitialAd is not ready");
            callback.run();
            return;
        }

        // The provider branch is picked from config.retryCount at show time, not from how the
        // holder was loaded. That is why each branch re-checks its own ad object for null.
        switch (config.retryCount) {
            case 0: {
                SplashInterstitialListener nextListener = new SplashInterstitialListener(
                        this,
                        callback,
                        showImmediately,
                        context,
                        adSlotHolderHolder
                );
                SplashAdManager splashAdManager = SplashAdManager.getInstance();
                InterstitialAd interstitialAd = adSlotHolderHolder.interstitialAd;
                // Because showCount is set to 3 here, the pre-increment below makes it 4 and the
                // >= 3 test passes on this path.
                splashAdManager.showCount = 3;
                // Per-ad-unit impression counters are reset once a day
                if (!context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE)
                        .getBoolean("IS_FIRST_OPEN", false)) {
                    // On the first run, the day start is recorded and the shared flag is set. If
                    // the flag is already set but this provider's KEY_FIRST_TIME is absent, the
                    // default of now gives a difference of zero, so no reset happens.
                    context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit()
                            .putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).edit()
                            .putBoolean("IS_FIRST_OPEN", true).apply();
                } else {
                    long firstTime = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE)
                            .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    // 86400000 ms is 24 hours. Example: a day start 25 hours ago resets the
                    // counters, while one 23 hours ago keeps them.
                    if (System.currentTimeMillis() - firstTime >= 86400000L) {
                        // clear() wipes every per-unit count and KEY_FIRST_TIME itself. The new
                        // day start is written after it with a separate editor, because writing it
                        // first would let the clear remove it.
                        context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit().clear().apply();
                        context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).edit()
                                .putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    }
                }
                // The premium and null-ad cases skip straight to SplashInterstitialListener's next
                // action. The day-reset bookkeeping above has still run.
                if (PremiumManager.getInstance().isPremium) {
                    nextListener.onNextAction();
                } else if (interstitialAd == null) {
                    nextListener.onNextAction();
                } else {
                    // The full-screen callback is attached before anything else, so the show
                    // events reach nextListener through InterstitialShowCallback.
                    interstitialAd.setFullScreenContentCallback(
                            new InterstitialShowCallback(context, splashAdManager, nextListener, interstitialAd));
                    String adUnitId = interstitialAd.getAdUnitId();
                    // An ad unit whose stored integer is 100 or more is not shown on this day. The
                    // lookup key is the unit id returned by the ad itself.
                    if (context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE)
                            .getInt(adUnitId, 0) < 100) {
                        if (++splashAdManager.showCount >= 3) {
                            // The ad is shown only when the whole process has reached at least
                            // RESUMED in ProcessLifecycleOwner's lifecycle, which is a
                            // process-wide state rather than one activity's.
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                                    .isAtLeast(Lifecycle.State.RESUMED)) {
                                try {
                                    Dialog dialog = splashAdManager.dialog;
                                    // Any loading dialog already showing is dismissed first, so at
                                    // most one LoadingDialog is tracked in splashAdManager.dialog.
                                    if (dialog != null && dialog.isShowing()) {
                                        splashAdManager.dialog.dismiss();
                                    }
                                    splashAdManager.dialog = new LoadingDialog(context, 0);
                                    splashAdManager.dialog.setCancelable(false);
                                    try {
                                        // isInterstitialShowing is set only after the dialog shows
                                        // successfully.
                                        splashAdManager.dialog.show();
                                        AppOpenManager.getInstance().isInterstitialShowing = true;
                                    } catch (Exception e) {
                                        // If the dialog cannot be shown, the ad is not shown
                                        // either, and the flow continues at once without posting
                                        // the delayed show.
                                        nextListener.onNextAction();
                                        return;
                                    }
                                } catch (Exception e) {
                                    // If building the dialog fails, the field is reset to null,
                                    // but the delayed show below is still posted.
                                    splashAdManager.dialog = null;
                                    e.printStackTrace();
                                }
                                // The ad is shown 800 ms later by DelayedInterstitialShow. new
                                // Handler() binds to the calling thread's Looper, so this method
                                // must run on a thread that has one, such as the main thread.
                                new Handler().postDelayed(
                                        new DelayedInterstitialShow(splashAdManager, context, nextListener,
                                                interstitialAd, 0), 800L);
                            }
                            // The counter is reset to 0 after each attempt that gets this far,
                            // whether or not the process was in the foreground.
                            splashAdManager.showCount = 0;
                        } else {
                            Dialog dialog = splashAdManager.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            nextListener.onNextAction();
                        }
                    } else {
                        nextListener.onNextAction();
                    }
                }
                break;
            }
            case 1: {
                MaxAdProvider maxAdProvider = MaxAdProvider.getInstance();
                // The MAX branch follows the same day reset, cap and dialog steps, using
                // MaxAdProvider's showCount and dialog and the "setting_applovin.pref" file.
                MaxInterstitialAd maxInterstitialAd = adSlotHolderHolder.maxInterstitialAd;
                MaxInterstitialCallback nextListener = new MaxInterstitialCallback(
                        callback,
                        showImmediately,
                        adSlotHolderHolder
                );
                String endpoint = config.endpoint;
                // As in the other branch, setting 3 here means the pre-increment below yields 4.
                maxAdProvider.showCount = 3;
                // Per-ad-unit impression counters are reset once a day
                if (!context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE)
                        .getBoolean("IS_FIRST_OPEN", false)) {
                    context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE).edit()
                            .putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).edit()
                            .putBoolean("IS_FIRST_OPEN", true).apply();
                } else {
                    long firstTime = context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                            .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    if (System.currentTimeMillis() - firstTime >= 86400000L) {
                        context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE).edit().clear()
                                .apply();
                        context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE).edit()
                                .putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    }
                }
                // A MAX ad that is null or not yet ready falls through to the final else, which
                // calls nextListener.onNextAction().
                if (PremiumManager.getInstance().isPremium) {
                    nextListener.onNextAction();
                } else if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    // Revenue events go to a Listener built with type 5, the context and the
                    // configured endpoint. The show listener set next takes over callbacks for
                    // this show.
                    maxInterstitialAd.setRevenueListener(new Listener(5, context, endpoint));
                    maxInterstitialAd.setListener(new MaxInterstitialShowListener(maxAdProvider, context, nextListener, maxInterstitialAd));
                    String adUnitId = maxInterstitialAd.getAdUnitId();
                    // This is the same 100-per-unit daily cap, read from the MAX counter file.
                    if (context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                            .getInt(adUnitId, 0) < 100) {
                        if (++maxAdProvider.showCount >= 3) {
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                                    .isAtLeast(Lifecycle.State.RESUMED)) {
                                try {
                                    Dialog dialog = maxAdProvider.dialog;
                                    if (dialog != null && dialog.isShowing()) {
                                        maxAdProvider.dialog.dismiss();
                                    }
                                    // setCancelable and show share one try block here. A failure
                                    // in either skips the ad and continues the flow immediately.
                                    maxAdProvider.dialog = new LoadingDialog(context, 0);
                                    try {
                                        maxAdProvider.dialog.setCancelable(false);
                                        maxAdProvider.dialog.show();
                                    } catch (Exception e) {
                                        nextListener.onNextAction();
                                        return;
                                    }
                                } catch (Exception e) {
                                    // Creation failure clears the dialog field, and the delayed
                                    // show is still posted.
                                    maxAdProvider.dialog = null;
                                    e.printStackTrace();
                                }
                                // ShowInterstitialTask receives the MAX ad and the value 11, and
                                // runs 800 ms later on the calling thread's Looper.
                                new Handler().postDelayed(new ShowInterstitialTask(maxInterstitialAd, 11), 800L);
                            }
                            maxAdProvider.showCount = 0;
                        } else {
                            Dialog dialog = maxAdProvider.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            nextListener.onNextAction();
                        }
                    } else {
                        nextListener.onNextAction();
                    }
                } else {
                    // This final else handles a MAX ad that is missing or not ready.
                    nextListener.onNextAction();
                }
                break;
            }
        }
    }

}
