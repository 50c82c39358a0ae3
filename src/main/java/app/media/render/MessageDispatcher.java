/*
 * Handler callback whose behaviour is chosen by kind. Kind 0 serves a FrameLoader: what 1 delivers
 * a loaded frame target to the loader, and what 2 passes a target to the loader's requestManager.
 * Other kinds act only on what 0 against the payload. True is returned only when a frame is
 * delivered.
 */
package app.media.render;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.messaging.t_2;

import common.Checks;

public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final Object payload;

    public MessageDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    public final boolean handleMessage(Message message) {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                int what = message.what;
                // Messages posted by BitmapTarget.onResourceReady arrive here, with the target in
                // obj.
                if (what == 1) {
                    BitmapTarget bitmapTarget = (BitmapTarget) message.obj;
                    FrameLoader frameLoader = (FrameLoader) obj;
                    frameLoader.onFrameReady(bitmapTarget);
                    return true;
                }
                if (what != 2) {
                    return false;
                }
                BitmapTarget clearedTarget = (BitmapTarget) message.obj;
                ((FrameLoader) obj).requestManager.i(clearedTarget);
                return false;
            default:
                if (message.what != 0) {
                    return false;
                }
                t_2 store = (t_2) obj;
                Checks.verify(message.obj);
                synchronized (store.a) {
                    Checks.verify(store.c);
                    // Always fails with a NullPointerException.
                    throw null;
                }
        }
    }
}
