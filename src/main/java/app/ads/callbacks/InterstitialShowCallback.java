/*
 * Handles the full-screen lifecycle of a shown interstitial for a SplashAdManager and an optional
 * Checks listener. Clicks update an AppOpenManager flag and are forwarded. Dismissal and show
 * failure call onNextAction unless the manager's closeHandled is set, and they close the manager's
 * dialog. A successful show records the impression time and increments a per-ad-unit counter in
 * SharedPreferences.
 */
package app.ads.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ads.gam.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.Checks;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final SplashAdManager manager;
    public final Checks listener;
    public final Context context;
    public final InterstitialAd ad;

    public InterstitialShowCallback(Context context, SplashAdManager manager, SplashInterstitialListener listener, InterstitialAd ad) {
        super();
        this.manager = manager;
        // The constructor requires a SplashInterstitialListener but stores it as a Checks.
        this.listener = listener;
        this.context = context;
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        // Only a manager in splash mode sets disableAdResumeByClickAction; the click is logged
        // under this ad's unit id whether or not a listener exists.
        if (manager.isSplash) {
            AppOpenManager.getInstance().disableAdResumeByClickAction = true;
        }
        if (listener != null) {
            listener.onAdClicked();
        }
        String id = ad.getAdUnitId();
        com.bumptech.glide.c_2.logAdClick(context, id);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppOpenManager.getInstance().isInterstitialShowing = false;
        SplashAdManager subManager = manager;
        if (listener != null) {
            if (!subManager.closeHandled) {
                listener.onNextAction();
            }
            listener.onAdClosed();
        }
        // Here the dialog is dismissed even when there is no listener, while on show failure the
        // dismissal sits inside the listener check.
        if (subManager.dialog != null) {
            subManager.dialog.dismiss();
        }
        Log.e("GamStudio", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("GamStudio", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        if (listener != null) {
            listener.onAdFailedToShow(adError);
            SplashAdManager subManager = manager;
            if (!subManager.closeHandled) {
                listener.onNextAction();
            }
            if (subManager.dialog != null) {
                subManager.dialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.e("GamStudio", "onAdShowedFullScreenContent ");

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read made right after sees the new time.
        context.getSharedPreferences("gam_ad_pref", Context.MODE_PRIVATE).edit()
                .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis())
                .apply();
        // Counts the impression toward its ad unit's daily cap, which forceShowInterstitial reads.
        SharedPreferences shownToday = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE);
        // The count is read and written under the ad unit id: a stored 2 becomes 3, and a unit
        // never shown reads the default 0 and is written as 1.
        shownToday.edit().putInt(ad.getAdUnitId(), shownToday.getInt(ad.getAdUnitId(), 0) + 1).apply();
        AppOpenManager.getInstance().isInterstitialShowing = true;

    }
}
