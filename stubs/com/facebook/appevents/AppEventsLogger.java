// Stand-in for facebook-core's AppEventsLogger (see FacebookSdk's stand-in): records each event in the log;
// sends nothing. Members called: newLogger, logEvent, logPurchase.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLogger {
    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.d("AppEventsLogger", "purchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
