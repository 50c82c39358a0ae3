/*
 * Implements Checks in two kinds, chosen by the constructor. Kind 0 follows a splash interstitial
 * load for a SplashAdManager: it stores a loaded ad, shows it only once readyToShow is set, and
 * ignores results that arrive after timedOut; on load failure it moves the splash on and cancels
 * the pending delay task. Kind 1 serves an AdSlotHolder: after the ad closes or fails to show, it
 * either loads a fresh ad for the same unit or clears the slot, and onNextAction runs the
 * ActivityAction.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import actions.ActivityAction;

import app.ads2.AdEventForwarder;
import app.ads2.AdManager;
import app.ads2.InterstitialReloadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash.SplashActivity;

import java.util.Calendar;

import listeners.Checks;
import app.ads.AdSlotHolder;

public final class SplashInterstitialListener extends Checks {
    /**
     * The splash constructor sets 0 and the slot constructor sets 1; manager, listener and payload
     * are typed Object because their types follow kind.
     */
    public final int kind;
    public final Object manager;
    public final boolean showAfterLoad;
    public final Context context;
    public final Object listener;
    public final Object payload;


    /**
     * showAfterLoad here decides whether the slot's ad unit is reloaded or the slot is cleared
     * after a close or a show failure.
     */
    public SplashInterstitialListener(AdManager adManager, ActivityAction action, boolean showAfterLoad, Context context, AdSlotHolder slot) {
        super();
        this.kind = 1;
        this.manager = adManager;
        this.listener = action;
        this.showAfterLoad = showAfterLoad;
        this.context = context;
        this.payload = slot;
    }

    /**
     * showAfterLoad is always true here, and context must be an Activity for showInterstitial.
     */
    public SplashInterstitialListener(SplashAdManager manager, SplashActivity activity, AdEventForwarder callback, String extra) {
        super();
        this.kind = 0;
        this.manager = manager;
        this.showAfterLoad = true;
        this.context = activity;
        this.listener = callback;
        this.payload = extra;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (kind) {
            case 0:
                long loadTime = Calendar.getInstance().getTimeInMillis();
                Log.e("GamStudio", "loadSplashInterstitalAds  end time loading error:" + loadTime + "     time limit:" + ((SplashAdManager) manager).timedOut);
                // After the timeout has fired, a failure is ignored, because the timeout path has
                // already moved the splash on.
                if (!((SplashAdManager) manager).timedOut) {
                    Checks callback = (Checks) listener;
                    if (callback != null) {
                        // onNextAction comes first, then the delay task is removed so it cannot
                        // later show an ad or move on a second time, and only then is the failure
                        // forwarded.
                        callback.onNextAction();
                        if (((SplashAdManager) manager).handler != null && ((SplashAdManager) manager).delayTask != null) {
                            ((SplashAdManager) manager).handler.removeCallbacks(((SplashAdManager) manager).delayTask);
                        }
                        if (adError != null) {
                            Log.e("GamStudio", "loadSplashInterstitalAds: load fail " + adError.getMessage());
                        }
                        callback.onAdFailedToLoad(adError);
                    }
                }
            default:

        }

    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        int idx = kind;
        Object obj = listener;
        switch (idx) {
            case 0:
                Checks callback = (Checks) obj;
                if (callback != null) {
                    // Kind 0 forwards the failure and then moves on, with no reload.
                    callback.onAdFailedToShow(adError);
                    callback.onNextAction();
                }
                break;
            default:
                Log.d("GamAd", "onAdFailedToShow: ");
                ((ActivityAction) obj).getClass();
                if (showAfterLoad) {
                    // The reload reads the unit id from the slot's current ad, so that ad must
                    // still be set; InterstitialReloadCallback gets 1 here and 0 in onAdClosed.
                    SplashAdManager.getInstance().loadInterstitial(context, ((AdSlotHolder) payload).interstitialAd.getAdUnitId(),
                            new InterstitialReloadCallback(this, 1),
                            ((AdManager) manager).config.endpoint);
                } else {
                    ((AdSlotHolder) payload).setInterstitialAd(null);
                }
        }
    }

    @Override
    public final void onInterstitialLoad(InterstitialAd interstitialAd) {
        switch (kind) {
            case 0:
                long loadTime = Calendar.getInstance().getTimeInMillis();
                Log.e("GamStudio", "loadSplashInterstitalAds  end time loading success:" + loadTime + "     time limit:" + ((SplashAdManager) manager).timedOut);
                // Example: if the load finishes before the delay task, readyToShow is false, so
                // the ad is only stored and the delay task shows it; if the load finishes after,
                // the ad is shown here; after a timeout the ad is dropped.
                if (!((SplashAdManager) manager).timedOut) {
                    if (interstitialAd != null) {
                        ((SplashAdManager) manager).interstitialAd = interstitialAd;
                        if (((SplashAdManager) manager).readyToShow) {
                            if (showAfterLoad) {
                                ((SplashAdManager) manager).showInterstitial((Activity) context, (Checks) listener, (String) payload);
                            } else {
                                ((Checks) listener).onAdShow();
                            }
                            Log.i("GamStudio", "loadSplashInterstitalAds:show ad on loaded ");
                        }
                    }
                }
            default:

        }
    }

    @Override
    public final void onNextAction() {
        // Only kind 1 acts; for kind 0 this override does nothing.
        switch (kind) {
            case 1:
                Log.d("GamAd", "onNextAction: ");
                ((ActivityAction) listener).run();
            default:

        }
    }

    @Override
    public final void onAdClicked() {
        switch (kind) {
            case 1:
                ((ActivityAction) listener).getClass();
            default:

        }
    }

    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 1:
                Log.d("GamAd", "onAdClosed: ");
                ((ActivityAction) listener).getClass();
                // This is the same reload-or-clear choice as on show failure, for the same ad
                // unit.
                if (showAfterLoad) {
                    SplashAdManager.getInstance().loadInterstitial(context, ((AdSlotHolder) payload).interstitialAd.getAdUnitId(),
                            new InterstitialReloadCallback(this, 0),
                            ((AdManager) manager).config.endpoint);
                } else {
                    ((AdSlotHolder) payload).setInterstitialAd(null);
                }
            default:

        }
    }
}
