package consent;

import android.app.Activity;

import com.google.android.ump.FormError;

/**
 * Hears how the consent flow goes for the screen that runs it.
 */
public interface ConsentListener {
    Activity getHostActivity();

    void onDebugChecked();

    void onConsentStarted();

    void onConsentStatus(int priority);

    void onConsentNotRequired();

    void onRequestShowDialog();

    void onConsentSuccess(boolean canPersonalized);

    void onConsentError(FormError error);
}
