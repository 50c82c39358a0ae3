/*
 * Holds the bitmap Glide delivers and, once it is ready, posts a message carrying this target to
 * the given handler at the stored uptime. Clearing the load drops the bitmap reference.
 */
package app.media.render;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget {

    public Bitmap bitmap;
    public final Handler handler;
    public final int messageWhat;
    public final long uptimeMillis;

    public BitmapTarget(Handler handler, int messageWhat, long uptimeMillis) {
        this.handler = handler;
        this.messageWhat = messageWhat;
        this.uptimeMillis = uptimeMillis;
    }

    public final void onResourceReady(Object obj, Transition transition) {
        this.bitmap = (Bitmap) obj;
        Handler handler = this.handler;
        // The message uses what 1 and carries this target as obj, which is the case
        // MessageDispatcher kind 0 routes to FrameLoader.onFrameReady, where the bitmap is read
        // back from this target.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.uptimeMillis);
    }

    public final void onLoadCleared(Drawable drawable) {
        this.bitmap = null;
    }
}
