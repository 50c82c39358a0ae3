/*
 * Handles native ad events for a SplashAdManager and a Checks listener. A click sets
 * AppOpenManager's disableAdResumeByClickAction when the manager is in splash mode, is forwarded
 * to the listener if one exists, and is logged under placementId. Impressions are forwarded if a
 * listener exists, and load failures are logged and forwarded.
 */
package app.ads.callbacks;

import android.content.Context;
import android.util.Log;

import com.ads.gam.admob.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import listeners.Checks;

public final class NativeAdListener extends AdListener {
    public final SplashAdManager manager;
    public final Checks listener;
    public final Context context;
    public final String placementId;

    public NativeAdListener(SplashAdManager manager, Checks listener, Context context, String placementId) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        if (manager.isSplash) {
            AppOpenManager.getInstance().disableAdResumeByClickAction = true;
        }
        Checks checks = listener;
        if (checks != null) {
            checks.onAdClicked();
            Log.d("GamStudio", "onAdClicked");
        }
        // The click is logged even when no listener is set.
        com.bumptech.glide.c_2.logAdClick(context, placementId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("GamStudio", "NativeAd onAdFailedToLoad: " + loadAdError.getMessage());
        // listener must be non-null for load failures, because it is called here without a check.
        listener.onAdFailedToLoad(loadAdError);

    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Log.d("GamStudio", "native onAdImpression");
        Checks checks = listener;
        if (checks != null) {
            checks.onAdImpression();
        }
    }
}
