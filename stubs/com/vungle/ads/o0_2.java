// Stand-in for a Vungle ads SDK internal callback (the SDK is not served; ads are not rebuilt),
// handed on from app.dispatch2.DispatchRunnable kind 16.
package com.vungle.ads;

public class o0_2 {
    public static void b(o0_2 callback) {
    }
}
