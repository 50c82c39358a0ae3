/*
 * Connect SDK callback for an audio launch on the TV. A launch result goes to the cast screen, and
 * an error goes to its error handler as a string.
 */
package playback;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

/**
 * Result of launching an audio track on the TV.
 */
public final class AudioLaunchListener implements MediaPlayer.LaunchListener {
    public final CastMediaActivity activity;

    public AudioLaunchListener(CastMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast expects a MediaLaunchObject; any other value throws ClassCastException here.
        activity.onMediaLaunched((MediaPlayer.MediaLaunchObject) obj);
    }

    @Override
    public void onError(ServiceCommandError error) {
        // String.valueOf turns a null error into "null" instead of throwing.
        activity.onCastError(String.valueOf(error));
    }
}
