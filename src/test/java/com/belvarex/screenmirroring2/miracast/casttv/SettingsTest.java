/*
 * Clicks the rows of SettingActivity and checks what each starts by reading the next started
 * intent from the activity's shadow, which consumes it so each check sees only the intent its own
 * click started. The language screen is built from the intent Settings started, so it opens in the
 * mode Settings asks for; its done button leads to MainActivity. Sharing is checked through the
 * chooser's wrapped intent, rating through the dialog it shows, and back through the activity
 * finishing.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.setting.SettingActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings' rows: the language screen in its settings mode (no ads, home on done), how to use, premium, share, rate, policy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void languagesFromSettingsSkipAdsAndOnboarding() throws Exception {
        // The app must be started before any activity is built.
        TestApp.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ln_htu).performClick();
        assertEquals(HowToUseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.ln_languages).performClick();
        Intent toLanguage = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), toLanguage.getComponent().getClassName());

        // Built from the exact intent Settings started, so whatever marks the settings mode
        // reaches the screen.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, toLanguage).setup().get();
        // No child views in relay_ads means no ad view was added to the screen.
        assertEquals(0, ((ViewGroup) language.findViewById(R.id.relay_ads)).getChildCount());
        language.findViewById(R.id.iv_done).performClick();
        // Done leads to MainActivity, not onward through onboarding.
        assertEquals(MainActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumShareRatePrivacyAndBack() throws Exception {
        MyApplication app = TestApp.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ln_premium).performClick();
        assertEquals(IAPActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Share offers a chooser for a text that carries the app's store page.
        settings.findViewById(R.id.ln_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser intent carries the intent being shared under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        settings.findViewById(R.id.ln_privacy_policy).performClick();
        // Only the action is checked, not the address opened.
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());

        // Rate Now opens the store page and closes the dialog.
        settings.findViewById(R.id.ln_rate_app).performClick();
        // Read as a plain Dialog, since only its rate button and showing state are used.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tv_rate_now).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        settings.findViewById(R.id.iv_back).performClick();
        // The back icon finishes Settings rather than starting a new screen.
        assertTrue(settings.isFinishing());
    }
}
