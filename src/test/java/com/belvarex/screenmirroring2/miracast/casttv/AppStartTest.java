package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import app.prefs.AppPrefs;
import premium.PremiumManager;

/**
 * Starts the app the way Android does, from the manifest's launcher activity, and follows the
 * screens it opens: splash, language, onboarding, main. Prints each screen it passes through.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Opens the screen the intent names, and prints which it is. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = TestApp.open(intent);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        return intent;
    }

    @Test
    public void launcherRunsSplashLanguageOnboardingAndMain() throws Exception {
        MyApplication app = TestApp.start();
        // The application finished its onCreate: prefs, config and billing are set, premium stays off.
        assertNotNull(AppPrefs.prefs);
        assertFalse(PremiumManager.getInstance().isPremium);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        launcher.setClassName(app, found.get(0).activityInfo.name);

        Activity splash = open(launcher);
        // The countdown runs, the splash ad (if any) is shown and dismissed, then the language screen opens.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        Intent toLanguage = next(splash);
        assertEquals(LanguageActivity.class.getName(), toLanguage.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity language = open(toLanguage);
        language.findViewById(R.id.iv_done).performClick();
        Intent toOnboarding = next(language);
        // The first start goes through onboarding.
        assertEquals(OnBoardingActivity.class.getName(), toOnboarding.getComponent().getClassName());
        assertEquals("en", AppPrefs.prefs.getString("KEY_LANGUAGE", null));

        Activity onboarding = open(toOnboarding);
        ShadowLooper.idleMainLooper();
        Intent toMain = null;
        for (int page = 0; page < 8 && toMain == null; page++) {
            // Each page's button moves on; the last one opens the main screen.
            ViewPager2 pager = ((OnBoardingActivity) onboarding).getBinding().viewPager;
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.tv_get_start).performClick();
            ShadowLooper.idleMainLooper();
            toMain = shadowOf(onboarding).getNextStartedActivity();
        }
        assertNotNull("onboarding never opened the main screen", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        Activity main = open(toMain);
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.rl_mirror, R.id.ll_photo_off, R.id.ll_video_off, R.id.rl_remote, R.id.ct_youtube, R.id.card_connect_tv}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }
}
