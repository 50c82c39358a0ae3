/*
 * Runs one of two countdowns, chosen by variant. For a CastMediaActivity, it shows the whole
 * seconds left on each tick. When time runs out, it moves to the next media and starts itself
 * again, so the slideshow repeats at the same interval. For a SplashActivity, it calls loadAds
 * either early, from a tick once less than 5.5 s remain, or at the finish. The canProceed flag is
 * checked first in both places.
 */
package app.cast.play;

import android.os.CountDownTimer;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash.SplashActivity;

import base.BaseActivity;

public final class NavigationCountdown extends CountDownTimer {

    // 0: the activity is a CastMediaActivity, otherwise a SplashActivity
    public final int variant;
    public final BaseActivity activity;

    /**
     * The activity must match variant, a CastMediaActivity for 0 and a SplashActivity otherwise,
     * or the casts in the callbacks throw ClassCastException.
     */
    public NavigationCountdown(BaseActivity castMediaActivity, long millisInFuture, long countDownInterval, int variant) {
        super(millisInFuture, countDownInterval);
        this.variant = variant;
        this.activity = castMediaActivity;
    }

    @Override
    public final void onFinish() {
        switch (this.variant) {
            case 0:
                CastMediaActivity castMediaActivity = (CastMediaActivity) this.activity;
                // The next item is shown before start restarts the full countdown. Each item
                // therefore gets the whole interval, and the cycle keeps going after every finish.
                castMediaActivity.nextMedia();
                start();
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.activity;
                if (!splashActivity.canProceed) {
                    splashActivity.loadAds();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.variant) {
            case 0:
                ((CastMediaActivity) this.activity).overlayTimeText.setText("" + (millisUntilFinished / 1000));
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.activity;
                // Once under 5.5 s remain, canProceed is set and ads load early. cancel then stops
                // the timer, so onFinish never runs.
                if (!splashActivity.canProceed && millisUntilFinished < 5500) {
                    splashActivity.canProceed = true;
                    splashActivity.loadAds();
                    cancel();
                    return;
                }
                return;
        }
    }
}
