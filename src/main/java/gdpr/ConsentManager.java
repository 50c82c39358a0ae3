/*
 * Drives the consent flow in one call. requestConsent fetches the consent status for the
 * listener's activity. It stops there when consent is not required, and otherwise loads and shows
 * the form, reporting each step to the listener. consentInformation is kept in a static field, so
 * it can be read after the flow ends.
 */
package gdpr;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentListener;

/**
 * Runs the consent flow: updates the consent information, then shows the consent form when one is
 * required, telling the listener each step.
 */
public final class ConsentManager {
    public static ConsentInformation consentInformation;

    private ConsentManager() {
    }

    public static void requestConsent(final ConsentListener listener) {
        final Activity activity = listener.getHostActivity();
        listener.onDebugChecked();
        listener.onConsentStarted();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The lambda runs after a successful update. A failed update skips it and goes straight to
        // onConsentError through the method reference below.
        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
            int status = consentInformation.getConsentStatus();
            listener.onConsentStatus(status);
            if (status == ConsentInformation.NOT_REQUIRED) {
                listener.onConsentNotRequired();
                return;
            }
            // Any status other than NOT_REQUIRED, unknown included, goes on to
            // loadAndShowConsentFormIfRequired, which decides itself whether a form appears.
            listener.onRequestShowDialog();
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                if (formError != null) {
                    listener.onConsentError(formError);
                } else {
                    // canRequestAds is read after the form step completes, so it reflects what the
                    // user chose.
                    listener.onConsentSuccess(consentInformation.canRequestAds());
                }
            });
        }, listener::onConsentError);
    }
}
