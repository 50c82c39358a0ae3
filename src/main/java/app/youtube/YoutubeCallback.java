package app.youtube;

import android.app.Activity;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;

import actions.ActivityAction;

/**
 * What the browser screen does once the back interstitial closes or is skipped: it reports
 * RESULT_OK and finishes, as the exit path does when no ad is shown.
 */
public final class YoutubeCallback extends ActivityAction {
    public final YoutubeWebsScreenActivity activity;
    public final int kind;

    public YoutubeCallback(YoutubeWebsScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
