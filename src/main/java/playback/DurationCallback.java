/*
 * Takes the duration the TV reports for the playing media, in milliseconds, and pushes it into the
 * playing screen's stored position, its duration label and its seek bar.
 */
package playback;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * Stores the reported duration (ms), shows it and makes it the seek bar's maximum.
 */
public final class DurationCallback implements MediaControl.DurationListener {
    public final CastMediaActivity activity;

    public DurationCallback(CastMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The listener's result arrives as an Object and is unboxed as a Long.
        long duration = (Long) obj;
        activity.resumePositionMs = duration;
        activity.durationText.setText(CastMediaActivity.formatDuration(duration));
        // A 90-second clip arrives as 90000, so the seek bar's maximum becomes 90000.
        activity.seekBar.setMax((int) duration);
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
