package callbacks;

import actions.ActivityAction;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash.SplashActivity;

/**
 * The splash screen's next action once its interstitial closes, fails or is skipped: on to the
 * language screen. kind 1 is the interstitial requested in loadAds, 2 the one shown from onResume.
 */
public final class SplashAdCallback extends ActivityAction {
    public final SplashActivity activity;
    public final int kind;

    public SplashAdCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.navigateToLanguage();
    }
}
