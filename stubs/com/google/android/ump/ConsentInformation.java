// Stand-in for Google's UMP SDK ConsentInformation (not served by a registry). No consent server is
// reachable here: an update finds that this device needs no consent form, unless a debug geography
// in the EEA was asked for, which makes the form required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (getConsentStatus() != OBTAINED) {
            boolean eea = params.debugSettings != null
                    && params.debugSettings.geography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
            prefs.edit().putInt("status", eea ? REQUIRED : NOT_REQUIRED).apply();
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return prefs.getInt("status", UNKNOWN);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == REQUIRED;
    }

    void setConsentStatus(int status) {
        prefs.edit().putInt("status", status).apply();
    }

    public void reset() {
        prefs.edit().clear().apply();
    }
}
