package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.security.SecureRandom;

/**
 * The mirroring settings that SettingsFragment edits (default shared preferences), held in fields
 * and re-read by save().
 */
public final class AppSettings {
    public final Context context;
    public final SharedPreferences preferences;
    public int resizeFactor;
    public int quality;
    public int httpPort;
    public int clientTimeout;
    /** A PIN is asked by the mirroring server. */
    public boolean pinRequired;
    /** The PIN changes after each streaming session. */
    public boolean pinEnabled;
    /** A PIN is in force, so ending a session may renew it. */
    public boolean pinActive;
    public String pinCode;
    public String pin;
    public String deviceName;
    public boolean audioEnabled;
    public boolean allowCast;

    public AppSettings(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.deviceName = Build.MODEL;
        save();
        if (preferences.getBoolean(context.getString(R.string.pref_key_new_pin_on_app_start), false)) {
            clearPin();
        }
    }

    public static AppSettings getInstance() {
        return MyApplication.instance.sessionManager;
    }

    private int readInt(int keyRes, int defaultValue) {
        try {
            return Integer.parseInt(preferences.getString(context.getString(keyRes), String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Re-reads every value from the preferences. */
    public void save() {
        resizeFactor = preferences.getInt(context.getString(R.string.pref_key_resize_factor), 10);
        quality = readInt(R.string.pref_key_jpeg_quality, 80);
        httpPort = readInt(R.string.pref_key_server_port, 8181);
        clientTimeout = readInt(R.string.pref_key_client_con_timeout, 3000);
        pinRequired = preferences.getBoolean(context.getString(R.string.pref_key_enable_pin), false);
        pinEnabled = preferences.getBoolean(context.getString(R.string.pref_key_auto_change_pin), false);
        pinActive = pinRequired;
        pinCode = preferences.getString(context.getString(R.string.pref_key_set_pin), "0000");
        pin = pinCode;
    }

    /** Replaces the PIN with a new random four-digit one. */
    public void clearPin() {
        pinCode = String.format(java.util.Locale.US, "%04d", new SecureRandom().nextInt(10000));
        pin = pinCode;
        preferences.edit().putString(context.getString(R.string.pref_key_set_pin), pinCode).apply();
    }
}
