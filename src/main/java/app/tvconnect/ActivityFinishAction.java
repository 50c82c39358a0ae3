/*
 * Closes one of four activity screens, chosen by an integer code. The stored BaseActivity is cast
 * to the class that matches the code, so the code and the activity passed in must agree, or run
 * throws ClassCastException. Code 0 finishes SearchTVActivity and code 1 closes
 * MediaFirstActivity. Code 2 closes RemoteActivity, and any other code closes
 * ScreenMirrorActivity.
 */
package app.tvconnect;

import android.app.Activity;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;

import app.media.MediaUtils;
import base.BaseActivity;
import actions.ActivityAction;

public final class ActivityFinishAction extends ActivityAction {
    public final int action;
    public final BaseActivity target;

    public ActivityFinishAction(BaseActivity activity, int action) {
        this.action = action;
        target = activity;
    }

    @Override
    public void run() {
        // Although default is written first, the switch still checks 0, 1 and 2 before falling
        // back to it; for example, action 5 casts to ScreenMirrorActivity.
        switch (action) {
            default:
                ((ScreenMirrorActivity) target).closeScreen();
                return;

            case 1:
                ((MediaFirstActivity) target).closeScreen();
                return;

            case 2:
                ((RemoteActivity) target).closeScreen();
                return;

            case 0:
                SearchTVActivity activity = (SearchTVActivity) target;
                // The result is set before finish so that the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                // Stores the current time in milliseconds in the shared static field, just before
                // the search screen closes.
                MediaUtils.lastAdTime = System.currentTimeMillis();
                activity.finish();
        }
    }
}
