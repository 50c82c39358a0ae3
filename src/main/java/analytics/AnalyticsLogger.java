package analytics;

import android.content.Context;
import android.os.Bundle;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's analytics events to Firebase Analytics.
 */
public final class AnalyticsLogger {
    private static AnalyticsLogger instance;

    public static synchronized AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    /** Logs eventName; a null context means the application's. */
    public void logEvent(Context context, String eventName) {
        Context ctx = context != null ? context : MyApplication.instance;
        FirebaseAnalytics.getInstance(ctx).logEvent(eventName, new Bundle());
    }
}
