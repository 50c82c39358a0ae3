package thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main thread's looper.
 */
public final class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
