// Stand-in for Firebase Crashlytics (not served by any registry): receives analytics events by name.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
