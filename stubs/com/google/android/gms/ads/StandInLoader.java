// Stand-in for the Google Mobile Ads SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's one decision about a request: with a connected network it fills (with no
 * creative), without one it fails with the SDK's network error. Results are posted to the main
 * thread, as the SDK delivers them.
 */
public final class StandInLoader {
    private StandInLoader() {}

    public static boolean fills(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static LoadAdError networkError() {
        return new LoadAdError(LoadAdError.ERROR_CODE_NETWORK_ERROR, "Network Error", "com.google.android.gms.ads");
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
