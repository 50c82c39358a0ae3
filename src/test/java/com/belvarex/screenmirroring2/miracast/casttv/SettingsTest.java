package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings opens the language screen in its settings mode, which shows no ads and goes home on done. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void languagesFromSettingsSkipAdsAndOnboarding() throws Exception {
        TestApp.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ln_htu).performClick();
        assertEquals(HowToUseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.ln_languages).performClick();
        Intent toLanguage = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), toLanguage.getComponent().getClassName());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, toLanguage).setup().get();
        assertEquals(0, ((ViewGroup) language.findViewById(R.id.relay_ads)).getChildCount());
        language.findViewById(R.id.iv_done).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }
}
