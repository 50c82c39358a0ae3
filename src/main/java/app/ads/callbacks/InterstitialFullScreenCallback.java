/*
 * Routes full-screen interstitial events to one of two sinks, chosen by a mode that each
 * constructor fixes. Mode 0 serves the splash flow: it updates the shared SplashAdManager fields
 * and the AppOpenManager flags, then notifies the optional Checks listener and dismisses the
 * manager's dialog. Mode 1 passes open and close events to a MediationInterstitialListener for its
 * AbstractAdViewAdapter, and leaves click, impression and show failure to the base callback.
 */
package app.ads.callbacks;

import android.util.Log;

import com.ads.gam.admob.AppOpenManager;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import listeners.Checks;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    /**
     * The splash constructor sets 0 and the mediation constructor sets 1; every handler switches
     * on it, and any value other than 0 takes the default branch.
     */
    public final int mode;
    /**
     * target and host are typed Object because their types depend on mode: in mode 0 they are the
     * Checks listener and the SplashAdManager, in mode 1 the adapter and the mediation listener.
     */
    public final Object target;
    public final Object host;

    public InterstitialFullScreenCallback(SplashAdManager manager, Checks listener) {
        super();
        this.mode = 0;
        this.host = manager;
        this.target = listener;
    }

    @Override
    public final void onAdClicked() {
        switch (mode) {
            case 0:
                super.onAdClicked();
                // Only a manager in splash mode sets disableAdResumeByClickAction on a click.
                if (((SplashAdManager) host).isSplash) {
                    AppOpenManager.getInstance().disableAdResumeByClickAction = true;
                }
                // interstitialAd must still be set here, because dismissal and show failure set it
                // to null.
                com.bumptech.glide.c_2.logAdClick(((SplashAdManager) host).context, ((SplashAdManager) host).interstitialAd.getAdUnitId());
                break;
            default:
                super.onAdClicked();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int idx = mode;
        Object obj = target;
        Object hostObj = host;
        switch (idx) {
            case 0:
                Log.d("GamStudio", " Splash:onAdDismissedFullScreenContent ");
                // The AppOpenManager flag and interstitialAd are reset before the listener runs,
                // while showing is cleared only after the listener returns.
                AppOpenManager.getInstance().isInterstitialShowing = false;
                ((SplashAdManager) hostObj).interstitialAd = null;
                Checks callback = (Checks) obj;
                if (callback != null) {
                    // onNextAction runs before onAdClosed and is skipped when closeHandled is set;
                    // the dialog is dismissed only when a listener exists.
                    if (!((SplashAdManager) hostObj).closeHandled) {
                        callback.onNextAction();
                    }
                    callback.onAdClosed();
                    if (((SplashAdManager) hostObj).dialog != null) {
                        ((SplashAdManager) hostObj).dialog.dismiss();
                    }
                }

                ((SplashAdManager) hostObj).showing = false;
                break;
            default:
                ((MediationInterstitialListener) hostObj).onAdClosed((AbstractAdViewAdapter) obj);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode) {
            case 0:
                Log.e("GamStudio", "Splash onAdFailedToShowFullScreenContent: " + adError.getMessage());
                ((SplashAdManager) host).interstitialAd = null;
                ((SplashAdManager) host).showing = false;
                Checks callback = (Checks) target;
                if (callback != null) {
                    // On failure the order is the reverse of dismissal: onAdFailedToShow comes
                    // before onNextAction, and both state fields are cleared first.
                    callback.onAdFailedToShow(adError);
                    if (!((SplashAdManager) host).closeHandled) {
                        callback.onNextAction();
                    }
                    if (((SplashAdManager) host).dialog != null) {
                        ((SplashAdManager) host).dialog.dismiss();
                    }
                }
                break;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
        }
    }

    @Override
    public final void onAdImpression() {
        switch (mode) {
            case 0:
                super.onAdImpression();
                if (target != null) {
                    ((Checks) target).onAdImpression();
                }
                break;
            default:
                super.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int idx = mode;
        Object callback = host;
        switch (idx) {
            case 0:
                Log.d("GamStudio", " Splash:onAdShowedFullScreenContent ");
                // Once the ad is on screen, showing is cleared, while isInterstitialShowing stays
                // true until dismissal.
                AppOpenManager.getInstance().isInterstitialShowing = true;
                ((SplashAdManager) callback).showing = false;
                break;
            default:
                ((MediationInterstitialListener) callback).onAdOpened((AbstractAdViewAdapter) target);
        }
    }

    public InterstitialFullScreenCallback(AbstractAdViewAdapter target, MediationInterstitialListener host) {
        super();
        this.mode = 1;
        this.target = target;
        this.host = host;
    }
}
