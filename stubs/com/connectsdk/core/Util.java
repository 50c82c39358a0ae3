// Stand-in for Connect SDK's com.connectsdk.core.Util (the library is not served): called members only.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private static Handler handler;

    public static void runOnUI(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
