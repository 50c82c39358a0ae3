/*
 * Called by MediaPlayer when the video set up by a kind 1 BackgroundTask is prepared. It reaches
 * the MediaActionActivity through the task's MultiTypeHandler target and runs a DeferredAction
 * with code 2 on the UI thread.
 */
package app.tvconnect;

import android.media.MediaPlayer;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;

import app.core2.DeferredAction;
import app.media.render.MultiTypeHandler;

/** Posts a UI action to {@link MediaActionActivity} once the video is prepared. */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BackgroundTask owner;

    public MediaPreparedListener(BackgroundTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ((MediaActionActivity) ((MultiTypeHandler) owner.target).target).runOnUiThread(new DeferredAction(this, 2));
    }
}
