package playback;

import android.widget.Toast;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * UI updates after a cast: 0 a photo went to the web receiver, 1 playback started, 2 a photo
 * failed, any other kind a cast failed.
 */
public final class UiRunnable implements Runnable {
    public final CastMediaActivity activity;
    public final int kind;

    public UiRunnable(CastMediaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Toast.makeText(activity, R.string.a6_photo_sent, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // The TV took the media, so play/pause and seeking may now be sent to it.
                activity.seekMode = 1;
                activity.playing = true;
                activity.webPlaying = true;
                activity.playPauseImage.setImageResource(R.drawable.ic_pause_media_player);
                activity.pauseVideoIcon.setImageResource(R.drawable.ic_pause_media_player);
                return;
            case 2:
                Toast.makeText(activity, R.string.a6_photo_failed, Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(activity, R.string.a6_cast_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
