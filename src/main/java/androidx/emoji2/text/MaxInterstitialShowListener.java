/*
 * Reacts to the display events of one MAX interstitial. When the ad is shown, it stores the
 * current time in the gam_ad_pref preferences. When the ad is hidden or fails to show, it closes
 * the provider's loading dialog and passes control to nextListener. The two load callbacks are
 * left empty, so only display-side events act.
 */
package androidx.emoji2.text;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.max.MaxAdProvider;
import listeners.Checks;

/**
 * Show events of a MAX interstitial: records the impression time the interval check reads and
 * moves the flow on when the ad closes or fails to show.
 */
public final class MaxInterstitialShowListener implements MaxAdListener {
    public final MaxAdProvider provider;
    public final Context context;
    public final Checks nextListener;
    public final MaxInterstitialAd interstitialAd;

    public MaxInterstitialShowListener(MaxAdProvider provider, Context context, Checks nextListener, MaxInterstitialAd interstitialAd) {
        this.provider = provider;
        this.context = context;
        this.nextListener = nextListener;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        // The value is milliseconds since the epoch. apply writes in the background, so this
        // callback does not wait on disk.
        context.getSharedPreferences("gam_ad_pref", Context.MODE_PRIVATE).edit()
                .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // The dialog is null-checked because it may never have been created.
        if (provider.dialog != null) {
            provider.dialog.dismiss();
        }
        // onNextAction runs before onAdClosed, so the next step starts before the listener hears
        // that the ad closed. The failure path below reports first and then advances.
        nextListener.onNextAction();
        nextListener.onAdClosed();
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        nextListener.onAdClicked();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (provider.dialog != null) {
            provider.dialog.dismiss();
        }
        // The MaxError is not forwarded. onAdFailedToShow receives null, so its handler must
        // accept a null error.
        nextListener.onAdFailedToShow(null);
        nextListener.onNextAction();
    }
}
