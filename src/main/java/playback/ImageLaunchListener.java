/*
 * Handles the TV's answer to showing an online or Drive photo. Success keeps the launch session in
 * the playing screen, and failure passes the error text to its photo-error handler.
 */
package playback;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * Result of showing an online or Drive photo on the TV.
 */
public final class ImageLaunchListener implements MediaPlayer.LaunchListener {
    public final CastMediaActivity activity;

    public ImageLaunchListener(CastMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Replaces any earlier session; unlike ImageDisplayListener, mediaUrl is left as it was.
        activity.launchSession = ((MediaPlayer.MediaLaunchObject) obj).launchSession;
    }

    @Override
    public void onError(ServiceCommandError error) {
        // String.valueOf gives "null" instead of throwing when no error object is passed.
        activity.onPhotoError(String.valueOf(error));
    }
}
