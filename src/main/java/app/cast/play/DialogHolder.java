package app.cast.play;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import playback.UiRunnable;
import work.model.RemoteDelayHelper;

/**
 * Loads an online photo to learn its size, then sends its URL with that size to the web receiver.
 */
public final class DialogHolder extends CustomTarget<Bitmap> {
    public final CastMediaActivity activity;
    public final String path;

    public DialogHolder(CastMediaActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Height is passed before width, as for offline photos.
        RemoteDelayHelper.sendPhoto(path, String.valueOf(bitmap.getHeight()), String.valueOf(bitmap.getWidth()));
        activity.runOnUiThread(new UiRunnable(activity, 0));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.onPhotoError("Could not load " + path);
    }
}
