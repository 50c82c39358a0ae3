// Stand-in for a Vungle ads SDK internal utility task (the SDK is not served; ads are not rebuilt),
// handed on from app.dispatch2.DispatchRunnable's other kinds.
package com.vungle.ads.internal.util;

public class h_2 {
    public static void a(h_2 task) {
    }
}
