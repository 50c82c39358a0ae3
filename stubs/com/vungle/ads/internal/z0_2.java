// Stand-in for a Vungle ads SDK internal notifier (the SDK is not served; ads are not rebuilt),
// handed on from app.dispatch2.DispatchRunnable kind 17.
package com.vungle.ads.internal;

import com.vungle.ads.a1_2;

public final class z0_2 {
    public static void a(a1_2 listener) {
    }
}
