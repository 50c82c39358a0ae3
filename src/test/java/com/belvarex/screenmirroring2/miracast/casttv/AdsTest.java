package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash.SplashActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adholder.AdObject;
import app.ads.AdSlotHolder;
import app.bindings.RemoteBaseBinding;
import app.media.MediaUtils;
import app.prefs.AppPrefs;
import premium.PremiumManager;
import fragments.SecondaryAdFragment;
import ui.NetworkAdFragment;
import standin.tv.StandInTv;

/** The app's ads through the ad stand-ins: natives in their frames, interstitials, the home banner, premium. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MyApplication app;
    private StandInTv tv;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshApp() throws Exception {
        app = TestApp.start();
        // Prefs handle, premium flag and ad slots are statics that outlive one test in this process.
        AppPrefs.prefs.edit().clear().commit();
        PremiumManager.getInstance().isPremium = false;
        for (Field slot : MediaUtils.class.getFields()) {
            if (slot.getType() == AdObject.class || slot.getType() == AdSlotHolder.class) slot.set(null, null);
        }
        // The search screen looks for TVs: one answers on this machine.
        tv = new StandInTv("TV");
        System.setProperty("connectsdk.ssdp.address", tv.ssdpAddress());
    }

    @After
    public void closeScreens() {
        // The process lifecycle (foreground or not) is one for the whole JVM: leave it in the background.
        for (ActivityController<?> screen : opened) screen.close();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tv.stop();
    }

    private <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        opened.add(screen);
        screen.setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        @SuppressWarnings("unchecked")
        T activity = (T) screen.get();
        return activity;
    }

    /** Runs the launcher's splash screen (remote config with the app's defaults, ad preloads) and returns the screen it opens. */
    private Intent splash() throws Exception {
        Activity splash = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertShowsNative(ViewGroup frame) {
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void nativesFillTheirSlotsAndShowInTheirFrames() throws Exception {
        LanguageActivity language = open(splash());
        assertNotNull(MediaUtils.interstitialAd);
        assertShowsNative(((RemoteBaseBinding) language.getBinding()).contentFrame);

        language.findViewById(R.id.iv_done).performClick();
        OnBoardingActivity onboarding = open(shadowOf(language).getNextStartedActivity());
        assertNotNull(MediaUtils.guideNativeAd);
        assertNotNull(MediaUtils.secondGuideNativeAd);
        List<Fragment> pages = onboarding.getSupportFragmentManager().getFragments();
        assertShowsNative(((NetworkAdFragment) pages.get(0)).binding.adContainer);
        assertShowsNative(((SecondaryAdFragment) pages.get(2)).binding.adContainer);

        MainActivity main = open(new Intent(app, MainActivity.class));
        // Android tells a new network callback of the network there is: Main then fills its ad frame.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(cm.getActiveNetwork());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(MediaUtils.mirroringNativeAd);
        assertShowsNative(main.adsContainer);

        main.findViewById(R.id.rl_mirror).performClick();
        ScreenMirrorActivity mirror = open(shadowOf(main).getNextStartedActivity());
        assertNotNull(MediaUtils.screenMirrorNativeAd);
        assertShowsNative(mirror.adsFrame);

        main.findViewById(R.id.card_connect_tv).performClick();
        Activity search = open(shadowOf(main).getNextStartedActivity());
        assertNotNull(MediaUtils.nativeAd);
        assertShowsNative(search.findViewById(R.id.fr_ads));
    }

    @Test
    public void withoutNetworkTheAdFramesHide() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false);
        shadowOf(cm).setActiveNetworkInfo(offline);
        LanguageActivity language = open(splash());
        assertEquals(View.GONE, ((RemoteBaseBinding) language.getBinding()).contentFrame.getVisibility());
        language.findViewById(R.id.iv_done).performClick();
        OnBoardingActivity onboarding = open(shadowOf(language).getNextStartedActivity());
        assertEquals(View.GONE, ((NetworkAdFragment) onboarding.getSupportFragmentManager().getFragments().get(0)).binding.adContainer.getVisibility());

        // Main shows its native while online and hides it when the network goes.
        shadowOf(cm).setActiveNetworkInfo(online);
        MainActivity main = open(new Intent(app, MainActivity.class));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(cm.getActiveNetwork());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertShowsNative(main.adsContainer);
        shadowOf(cm).setActiveNetworkInfo(offline);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onLost(cm.getActiveNetwork());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.adsContainer.getVisibility());

        main.findViewById(R.id.rl_mirror).performClick();
        ScreenMirrorActivity mirror = open(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, mirror.adsFrame.getVisibility());
        main.findViewById(R.id.card_connect_tv).performClick();
        assertEquals(View.GONE, open(shadowOf(main).getNextStartedActivity()).findViewById(R.id.fr_ads).getVisibility());
    }
}
