// Stand-in for Play Billing's internal logging/result helper (com.google.android.gms.internal.play_billing.zzb);
// Play Billing is not served. Members called: zzj (info log), zzk (warning log), zze (the billing result an intent carries).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import billing.MetricName;

public final class zzb {
    private zzb() {
    }

    public static void zzj(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The result in the intent's RESPONSE_CODE / DEBUG_MESSAGE extras; 6 (error) when it carries none. */
    public static MetricName zze(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("RESPONSE_CODE")) {
            zzk(tag, "No billing result in the intent.");
            return new MetricName(6, "An internal error occurred.");
        }
        return new MetricName(extras.getInt("RESPONSE_CODE"), extras.getString("DEBUG_MESSAGE", ""));
    }
}
