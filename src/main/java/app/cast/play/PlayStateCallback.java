/*
 * Handles the reply to a play-state request for a CastMediaActivity. A success starts the
 * activity's progress timer. When the connected device supports it, a success also asks for the
 * media duration, which is reported to durationListener. Errors are ignored.
 */
package app.cast.play;

import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

public final class PlayStateCallback implements MediaControl.PlayStateListener {

    public final CastMediaActivity activity;

    public PlayStateCallback(CastMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
    }

    @Override
    public final void onSuccess(Object obj) {
        MediaControl.PlayStateStatus playStateStatus = (MediaControl.PlayStateStatus) obj;
        CastMediaActivity activity = this.activity;
        // The timer is started before the capability check, so it runs even when no duration
        // request is made.
        activity.startProgressTimer();
        MediaControl mediaControl = activity.mediaControl;
        // The device may have disconnected before this reply arrives, so getConnectableDevice()
        // is checked for null before it is dereferenced.
        if (mediaControl != null && TVConnectController.getInstance().getConnectableDevice() != null
                && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Duration")) {
            mediaControl.getDuration(activity.durationListener);
        }
    }
}
