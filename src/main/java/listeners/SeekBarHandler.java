package listeners;

import android.widget.SeekBar;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * Seek bar of the cast screen (progress in ms): dragging shows the time, letting go seeks the TV
 * there (web receivers have no seek command).
 */
public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final CastMediaActivity activity;
    public final int kind;

    public SeekBarHandler(CastMediaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.timeText.setText(CastMediaActivity.formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.mediaControl != null) {
            activity.mediaControl.seek(seekBar.getProgress(), null);
        }
    }
}
