/*
 * Runs one piece of main-screen work, chosen by kind. Kind 0 shows the connected TV's name. Kind 1
 * shows the stored native ad, or loads one when none is held. Any other kind asks for consent
 * again.
 */
package callbacks;

import android.app.Activity;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.connectsdk.TVConnectController;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ump.FormError;

import app.ads.AdEventListener;
import app.ads2.AdManager;
import app.media.MediaUtils;
import consent.ConsentListener;
import gdpr.ConsentManager;

/**
 * The main screen's posted work, by kind: 0 shows the connected TV's name (or that none is
 * connected); 1 fills the ad frame's shimmer with the main native ad, loading one when none is
 * held; 2 asks again for the consent that the user has not answered yet.
 */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 falls to the default case, which asks for consent.
        switch (kind) {
            case 0:
                // When no TV is connected, the text shows the no-device string instead of the
                // device name.
                if (TVConnectController.getInstance().isConnected()) {
                    activity.deviceText.setText(TVConnectController.getInstance().getDeviveName());
                } else {
                    activity.deviceText.setText(R.string.a1_no_device);
                }
                break;
            case 1: {
                // The shimmer placeholder inside the ad frame is passed along, to be filled either
                // by the stored ad or by the one being loaded.
                ShimmerFrameLayout shimmer = activity.adsContainer.findViewById(R.id.shimmer_small);
                // When MediaUtils already holds a native ad, that ad is shown without a new
                // request. Only when the field is null does a fresh load with a layout start.
                if (MediaUtils.mirroringNativeAd != null) {
                    AdManager.getInstance().populateNativeAdView(activity, MediaUtils.mirroringNativeAd,
                            activity.adsContainer, shimmer);
                } else {
                    AdManager.getInstance().loadNativeAdWithLayout(activity, activity.adsContainer, shimmer,
                            new AdEventListener(11));
                }
                break;
            }
            default:
                // Only three callbacks act here; the others leave their events unhandled.
                ConsentManager.requestConsent(new ConsentListener() {
                    @Override
                    public Activity getHostActivity() {
                        return activity;
                    }

                    @Override
                    public void onDebugChecked() {
                    }

                    @Override
                    public void onConsentStarted() {
                    }

                    @Override
                    public void onConsentStatus(int priority) {
                    }

                    @Override
                    public void onConsentNotRequired() {
                        // Records that consent is not required for this user, under
                        // key_is_user_global.
                        activity.getSharedPrefs().edit().putBoolean("key_is_user_global", true).apply();
                    }

                    @Override
                    public void onRequestShowDialog() {
                    }

                    @Override
                    public void onConsentSuccess(boolean canPersonalized) {
                        // If personalization is allowed, the confirmed consent is saved. If it is
                        // refused and consent information exists, that information is reset, so
                        // the next request starts from scratch.
                        if (canPersonalized) {
                            activity.getSharedPrefs().edit().putBoolean("key_confirm_consent", true).apply();
                        } else if (ConsentManager.consentInformation != null) {
                            ConsentManager.consentInformation.reset();
                        }
                    }

                    @Override
                    public void onConsentError(FormError error) {
                    }
                });
                break;
        }
    }
}
