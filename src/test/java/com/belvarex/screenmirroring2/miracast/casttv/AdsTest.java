/*
 * Drives the app's screens under Robolectric and checks where ads appear. It checks which ad slots
 * in MediaUtils get filled, whether native frames show a NativeAdView or hide, when the back-press
 * interstitial shows, whether Main shows its banner, and that premium removes them all. Each test
 * starts from a fresh application with static ad state reset and a StandInTv offered for the TV
 * search. Screens open through open, which records every controller for the teardown. The main
 * looper is idled after each step so posted work and ad callbacks run. Interval, daily cap and day
 * rollover are reached by rewriting the app's own pref entries instead of waiting.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash.SplashActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adholder.AdObject;
import app.ads.AdSlotHolder;
import app.bindings.RemoteBaseBinding;
import app.dialog.LoadingDialog;
import app.media.MediaUtils;
import app.prefs.AppPrefs;
import billing.BillingResults;
import config.AdPolicy;
import configstore.ConfigSnapshot;
import premium.PremiumManager;
import fragments.SecondaryAdFragment;
import ui.NetworkAdFragment;
import standin.tv.StandInTv;

/** The app's ads through the ad stand-ins: natives in their frames, interstitials, the home banner, premium. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MyApplication app;
    private StandInTv tv;
    /**
     * Every controller opened in this test, in order. closeScreens walks it, and the interval test
     * pauses and resumes its last entry. It is never cleared, so closed screens stay in it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshApp() throws Exception {
        app = TestApp.start();
        // Prefs handle, premium flag and ad slots are statics that outlive one test in this process.
        AppPrefs.prefs.edit().clear().commit();
        // Reset so a purchase reported in one test does not switch ads off for the next.
        PremiumManager.getInstance().isPremium = false;
        MediaUtils.lastAdTime = 0;
        // getFields yields only public fields, and set(null, null) works only on static ones, so
        // each public AdObject or AdSlotHolder field of MediaUtils must be static or this throws.
        // Emptying them makes each test load its ads again instead of reusing one preloaded
        // earlier.
        for (Field slot : MediaUtils.class.getFields()) {
            if (slot.getType() == AdObject.class || slot.getType() == AdSlotHolder.class) slot.set(null, null);
        }
        // The search screen looks for TVs: one answers on this machine.
        tv = new StandInTv("TV");
        // Offered before any screen opens, so the search screen opened later has a device to find.
        TestApp.offer(tv);
    }

    @After
    public void stopTv() {
        // Screens are closed first; then the TV stops and the connectsdk.ssdp.address property is
        // cleared so it does not carry into the next test.
        closeScreens();
        tv.stop();
        System.clearProperty("connectsdk.ssdp.address");
    }

    /** Closes every screen, as Android does with finished ones: the process (one lifecycle for the JVM) goes to the background. */
    private void closeScreens() {
        // Skips destroyed screens, which covers those already closed by an earlier call, since
        // opened is never cleared.
        for (ActivityController<?> screen : opened) if (!screen.get().isDestroyed()) screen.close();
        // Lets the main looper run the work the closing screens posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private <T extends Activity> T open(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so the intent must name one
        // explicitly; one without a component fails here with a NullPointerException.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // Recorded before setup, so the teardown reaches this screen even when a later assertion
        // fails.
        opened.add(screen);
        screen.setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Unchecked: the caller's variable type picks T, and a wrong choice fails with
        // ClassCastException at the caller's assignment, not here.
        @SuppressWarnings("unchecked")
        T activity = (T) screen.get();
        return activity;
    }

    /** Runs the launcher's splash screen (remote config with the app's defaults, ad preloads) and returns the screen it opens. */
    private Intent splash() throws Exception {
        Activity splash = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        // Forty seconds of looper time lets the splash run to its end, so its next screen has been
        // started before it is read.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        // Null if the splash started nothing; open would then fail at getComponent.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * A frame counts as showing its native only when visible with a NativeAdView as its first
     * child.
     */
    private static void assertShowsNative(ViewGroup frame) {
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void nativesFillTheirSlotsAndShowInTheirFrames() throws Exception {
        // The interstitial slot is already filled by the splash's preloads by the time the
        // language screen is up.
        LanguageActivity language = open(splash());
        assertNotNull(MediaUtils.interstitialAd);
        assertShowsNative(((RemoteBaseBinding) language.getBinding()).contentFrame);

        language.findViewById(R.id.iv_done).performClick();
        OnBoardingActivity onboarding = open(shadowOf(language).getNextStartedActivity());
        assertNotNull(MediaUtils.guideNativeAd);
        assertNotNull(MediaUtils.secondGuideNativeAd);
        // Fragments come in manager order; pages 0 and 2 are the two onboarding ad fragments
        // checked below.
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

        // getNextStartedActivity hands out started intents one at a time, so each click is
        // followed at once by reading its own screen.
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
        // A Wi-Fi network marked available but not connected; the online info is kept above to be
        // put back later.
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false);
        shadowOf(cm).setActiveNetworkInfo(offline);
        LanguageActivity language = open(splash());
        // Offline, the frame is hidden (GONE), not left empty.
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
        // The active info is switched before onLost is delivered, so anything that checks the
        // network while handling the loss finds it offline.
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

    /**
     * Today's show count for one ad unit as the app stores it in setting_admod.pref; 0 when
     * nothing is stored.
     */
    private int adsShownToday(String adUnit) {
        return app.getSharedPreferences("setting_admod.pref", 0).getInt(adUnit, 0);
    }

    @Test
    public void leavingSearchShowsItsInterstitialBehindTheLoadingDialog() throws Exception {
        // Run only for its effects (remote config and preloads); the screen it opens is not used.
        splash();
        Activity search = open(new Intent(app, SearchTVActivity.class).putExtra("key_tracking_screen_from", "MainActivity"));
        // The loading dialog shows at once; the ad itself only runs once the looper is idled.
        search.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The ad shows and closes; then the search screen goes back to Main with OK.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, adsShownToday("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    @Test
    public void intervalDailyCapAndBackgroundHoldTheInterstitialBack() throws Exception {
        // Runs the previous test first, so an interstitial has just been shown and its time starts
        // the interval.
        leavingSearchShowsItsInterstitialBehindTheLoadingDialog();
        Intent toMirror = new Intent(app, ScreenMirrorActivity.class).putExtra("key_tracking_screen_from", "MainActivity");
        String backAd = "YOUR_BACK_INTER_AD_UNIT_ID";
        // Within 35 s of the last ad the mirroring screen's back ad is skipped and the screen just closes.
        Activity mirror = open(toMirror);
        mirror.onBackPressed();
        assertTrue(mirror.isFinishing());
        // No dialog after the back press: the screen closed without trying the ad.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The app keeps its ad times in prefs (wall-clock time): move them back instead of waiting.
        SharedPreferences adTimes = app.getSharedPreferences("gam_ad_pref", 0);
        SharedPreferences shownToday = app.getSharedPreferences("setting_admod.pref", 0);
        // Forty seconds back is past the 35 s interval, so only the daily cap is left to hold the
        // ad back.
        adTimes.edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis() - 40_000).commit();
        // With 100 ads of that unit shown today, the cap holds it back.
        shownToday.edit().putInt(backAd, 100).commit();
        mirror = open(toMirror);
        mirror.onBackPressed();
        assertTrue(mirror.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A day later the counts start again, but an app in the background shows no ad.
        assertTrue(shownToday.contains("KEY_FIRST_TIME"));
        // Moving the first-time mark one day back makes the app see a new day. Worked through: the
        // count stored as 100 reads 0 below, so the day reset the count, and the press in the
        // background added nothing.
        shownToday.edit().putLong("KEY_FIRST_TIME", shownToday.getLong("KEY_FIRST_TIME", 0) - TimeUnit.DAYS.toMillis(1)).commit();
        // The earlier screens are closed, so the new mirroring screen is the only open one when it
        // goes to the background.
        closeScreens();
        mirror = open(toMirror);
        // The newest controller is the mirroring screen just opened; pausing and stopping it puts
        // the app in the background.
        opened.get(opened.size() - 1).pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mirror.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, adsShownToday(backAd));
        // Back in front, the ad shows.
        opened.get(opened.size() - 1).start().resume();
        mirror.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One show after the press in front: the first show of that unit on the new day.
        assertEquals(1, adsShownToday(backAd));
        assertTrue(mirror.isFinishing());
    }

    @Test
    public void mainShowsTheBannerWhileBannerHomeNewsIsOn() throws Exception {
        splash();
        // On by the app's remote-config defaults: Main loads its banner in place of the shimmer.
        MainActivity main = open(new Intent(app, MainActivity.class));
        ViewGroup banner = main.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());
        // The loaded banner is an AdView as the container's first child, with the shimmer
        // placeholder hidden.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_container_banner).getVisibility());

        // Remote Config turns it off (a fetched value, activated over the defaults): no banner.
        AdPolicy.remoteConfig.fetchedStore.put(new ConfigSnapshot(new JSONObject().put("banner_home_news", "false"),
                new Date(), new JSONArray(), new JSONObject(), 1, new JSONArray()));
        // Activation puts the fetched value over the defaults; only screens opened afterwards see
        // it, hence the new Main below.
        AdPolicy.remoteConfig.activate();
        main = open(new Intent(app, MainActivity.class));
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        // Switched off, the banner_container view is not in the layout at all, so findViewById
        // finds nothing.
        assertNull(main.findViewById(R.id.banner_container));
    }

    @Test
    public void premiumUsersGetNoAds() throws Exception {
        // Billing reports a bought lifetime product (made up here: the billing stand-in answers unpaid).
        PremiumManager.getInstance().billingClient.purchaseUpdateListener.onPurchasesUpdated(
                BillingResults.CONNECTION_VALID, Collections.singletonList("screenmirroring.lifetime"));
        LanguageActivity language = open(splash());
        assertNull(MediaUtils.interstitialAd);
        assertNull(MediaUtils.guideNativeAd);
        assertEquals(View.GONE, ((RemoteBaseBinding) language.getBinding()).contentFrame.getVisibility());

        MainActivity main = open(new Intent(app, MainActivity.class));
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        assertEquals(View.GONE, main.adsContainer.getVisibility());
        main.findViewById(R.id.card_connect_tv).performClick();
        Activity search = open(shadowOf(main).getNextStartedActivity());
        assertNull(MediaUtils.bannerAd);
        assertNull(MediaUtils.nativeAd);
        // Leaving the search shows no interstitial.
        search.onBackPressed();
        // No dialog was shown in this whole test, not even the loading one.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(search.isFinishing());
    }
}
