/*
 * Shows a playback position reported by the device in a CastMediaActivity. The Long is narrowed to
 * int, formatted with formatDuration into the time text and applied as the seek bar progress. The
 * seek bar's range must therefore use the same unit as the reported position.
 */
package app.cast.play;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

public final class PositionCallback implements MediaControl.PositionListener {

    public final CastMediaActivity activity;

    public PositionCallback(CastMediaActivity castMediaActivity) {
        this.activity = castMediaActivity;
    }

    /**
     * A failed position query changes nothing, so the last time and progress stay on screen.
     */
    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Long position = (Long) obj;
        CastMediaActivity castMediaActivity = this.activity;
        castMediaActivity.timeText.setText(CastMediaActivity.formatDuration(position.intValue()));
        castMediaActivity.seekBar.setProgress(position.intValue());
    }
}
