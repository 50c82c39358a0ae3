package playback;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * Result of launching a video or audio file on the TV. The cast type, URL and name are the values
 * of that launch.
 */
public final class VideoLaunchListener implements MediaPlayer.LaunchListener {
    public final CastMediaActivity activity;
    public final String castType;
    public final String url;
    public final String name;

    public VideoLaunchListener(CastMediaActivity activity, String castType, String url, String name) {
        this.activity = activity;
        this.castType = castType;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.onMediaLaunched((MediaPlayer.MediaLaunchObject) obj);
        activity.runOnUiThread(new UiRunnable(activity, 1));
    }

    @Override
    public void onError(ServiceCommandError error) {
        activity.onCastError(String.valueOf(error));
    }
}
