package playback;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * Result of showing a photo from its URL on the TV; on success that URL is the one on screen.
 */
public final class ImageDisplayListener implements MediaPlayer.LaunchListener {
    public final CastMediaActivity activity;
    public final String url;

    public ImageDisplayListener(CastMediaActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.launchSession = ((MediaPlayer.MediaLaunchObject) obj).launchSession;
        activity.mediaUrl = url;
    }

    @Override
    public void onError(ServiceCommandError error) {
        activity.onPhotoError(String.valueOf(error));
    }
}
