/*
 * Forwards ad load and dismiss events to the hosting activity so it can refresh which ad views are
 * shown. The type given at construction picks the target: 0 treats the activity as a
 * ScreenMirrorActivity, and any other value treats it as a MainActivity. A mismatched activity
 * fails with a ClassCastException when an event arrives.
 */
package app.mirror.ui;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import app.ads.AdStateListener;
import base.BaseActivity;

public class ActivityCallback implements AdStateListener {
    private final BaseActivity activity;
    private final int type;

    public ActivityCallback(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        switch (this.type) {
            case 0:
                ((ScreenMirrorActivity) activity).updateAdsVisibility();
                return;
            default:
                MainActivity.updateAdsVisibility((MainActivity) activity);
                return;
        }
    }

    @Override
    public void onDismissed() {
        // Same dispatch as onLoaded, so a dismissed ad leads to the same visibility refresh as a
        // loaded one.
        switch (this.type) {
            case 0:
                ((ScreenMirrorActivity) activity).updateAdsVisibility();
                return;
            default:
                MainActivity.updateAdsVisibility((MainActivity) activity);
                return;
        }
    }
}
