// Stand-in for the AppLovin MAX SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.applovin.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's one decision about a request: with a connected network it fills (with no
 * creative), without one it fails with MAX's no-network error (-1009). Results are posted to the
 * main thread, as the SDK delivers them.
 */
public final class StandInAds {
    private StandInAds() {}

    public static boolean fills(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static MaxError noNetwork() {
        return error(-1009, "No network");
    }

    public static MaxError error(final int code, final String message) {
        return new MaxError() {
            @Override
            public int getCode() { return code; }

            @Override
            public String getMessage() { return message; }
        };
    }

    /** The ad a fill hands to the listeners: its unit and format, no network, no revenue. */
    public static MaxAd ad(final String adUnitId, final MaxAdFormat format) {
        return new MaxAd() {
            @Override
            public MaxAdFormat getFormat() { return format; }

            @Override
            public String getAdUnitId() { return adUnitId; }

            @Override
            public String getNetworkName() { return null; }

            @Override
            public String getPlacement() { return null; }

            @Override
            public double getRevenue() { return 0d; }
        };
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
