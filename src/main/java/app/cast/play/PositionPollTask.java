/*
 * Runs as a TimerTask that polls the connected device for a CastMediaActivity. Each run asks for
 * the playback position, answered to eventListener. While resumePositionMs is not positive, it
 * also asks for the duration, answered to durationListener. Each request is sent only when
 * mediaControl exists and the connected device reports the matching capability.
 */
package app.cast.play;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import java.util.TimerTask;

public final class PositionPollTask extends TimerTask {

    public final CastMediaActivity activity;

    public PositionPollTask(CastMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CastMediaActivity activity = this.activity;
        // The device is looked up again in each check because it may have gone between runs. A
        // null device skips the request instead of throwing.
        if (activity.mediaControl != null && TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Position")) {
            activity.mediaControl.getPosition(activity.eventListener);
        }
        // The duration is only requested while it is not known yet
        if (activity.mediaControl != null && TVConnectController.getInstance().getConnectableDevice() != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Duration") && activity.resumePositionMs <= 0) {
            activity.mediaControl.getDuration(activity.durationListener);
        }
    }
}
