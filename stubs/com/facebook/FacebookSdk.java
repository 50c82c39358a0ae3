// Stand-in for facebook-core's FacebookSdk (its real sdkInitialize needs a Facebook app id this app does not
// carry): keeps the client token and the initialized state; contacts nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile String clientToken;
    private static volatile boolean initialized;
    private static volatile Context applicationContext;

    private FacebookSdk() {}

    public static void setClientToken(String token) { clientToken = token; }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        initialized = true;
    }

    public static boolean isInitialized() { return initialized; }

    public static Context getApplicationContext() { return applicationContext; }
}
