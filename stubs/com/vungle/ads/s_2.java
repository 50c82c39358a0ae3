// Stand-in for a Vungle ads SDK internal task (the SDK is not served; ads are not rebuilt). The app
// only hands it on from app.dispatch2.DispatchRunnable kind 15; there is no Vungle network to call.
package com.vungle.ads;

import com.vungle.ads.internal.executor.l_2;

public final class s_2 {
    public static void c(l_2 task) {
        task.run();
    }
}
