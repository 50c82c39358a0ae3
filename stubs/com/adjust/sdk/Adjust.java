// Stand-in for the Adjust SDK (not served by any registry): keeps the config and counts what is tracked; sends nothing.
package com.adjust.sdk;

import android.util.Log;

/**
 * Holds the config given to onCreate. With no Adjust server behind it nothing is sent: each
 * tracked event or ad revenue is only logged, and no tracking callback fires.
 */
public final class Adjust {
    private static AdjustConfig config;
    private static boolean enabled = true;

    private Adjust() {}

    public static void onCreate(AdjustConfig adjustConfig) { config = adjustConfig; }

    public static void onResume() {}

    public static void onPause() {}

    public static void setEnabled(boolean isEnabled) { enabled = isEnabled; }

    public static boolean isEnabled() { return enabled && config != null; }

    public static void trackEvent(AdjustEvent event) {
        if (!isEnabled() || event == null) return;
        Log.d("Adjust", "trackEvent " + event.eventToken + " revenue " + event.revenue + " " + event.currency);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (!isEnabled() || adRevenue == null) return;
        Log.d("Adjust", "trackAdRevenue " + adRevenue.source + " revenue " + adRevenue.revenue + " " + adRevenue.currency);
    }
}
