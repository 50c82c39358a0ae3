/*
 * Checks what Main's taps and its rating bar start, reading the intents Robolectric records
 * instead of real launches. Before each test the app is started, the shared AppPrefs handle is
 * cleared, and a fresh Main is built and its looper drained. Tests that need other prefs or
 * permissions build another Main after changing them. opens taps a view and returns the class name
 * of the screen it started, and fails if nothing started. The permission test plays out Android's
 * grant round trip by hand: it grants the permissions and calls onRequestPermissionsResult itself.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RatingBar;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.setting.SettingActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;

/**
 * Main's cards open their screens; with no TV connected the remote card opens the TV search. The rating
 * row opens the store for 4 stars and up, once, and its cancel hides it. Back leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRoutesTest {
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        TestApp.start();
        // The app keeps its prefs handle in a static, which outlives one test in this process: start fresh.
        AppPrefs.prefs.edit().clear().commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work Main posted during setup before any test taps it.
        ShadowLooper.idleMainLooper();
    }

    private String opens(int viewId) {
        main.findViewById(viewId).performClick();
        // Each call reads and removes one recorded start, so the calls in a test do not see each
        // other's intents.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started.getComponent().getClassName();
    }

    @Test
    public void cardsOpenTheirScreens() {
        assertEquals(ScreenMirrorActivity.class.getName(), opens(R.id.rl_mirror));
        assertEquals(SearchTVActivity.class.getName(), opens(R.id.card_connect_tv));
        assertEquals(IAPActivity.class.getName(), opens(R.id.iv_premium));
        assertEquals(SettingActivity.class.getName(), opens(R.id.imv_setting));
    }

    @Test
    public void remoteWithoutTvOpensSearchAndHidesRating() {
        // On this fresh start, with nothing rated and no return from a screen, the rating row is
        // GONE.
        assertEquals(SearchTVActivity.class.getName(), opens(R.id.rl_remote));
        assertEquals(View.GONE, main.findViewById(R.id.layout_rate).getVisibility());
    }

    @Test
    public void highRatingOpensTheStoreOnceThenOnlyThanks() {
        RatingBar stars = main.findViewById(R.id.simpleRatingBar);
        stars.setRating(5f);
        // Idling runs the work the rating change posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(main).getNextStartedActivity();
        // The store is opened through the market scheme with this app's own package name as the
        // id.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // Already rated: a later rating only thanks and hides the row.
        stars.setRating(4.5f);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.text_thank_you), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.layout_rate).getVisibility());
    }

    @Test
    public void lowRatingOnlyThanks() {
        ((RatingBar) main.findViewById(R.id.simpleRatingBar)).setRating(3f);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.text_thank_you), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.layout_rate).getVisibility());
    }

    @Test
    public void cancelHidesTheRatingRowAndBackLeavesTheApp() {
        // From the app's second start on, a return from a screen shows the rating row.
        AppPrefs.prefs.edit().putInt("count_exist_app", 2).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_connect_tv).performClick();
        // receiveResult hands RESULT_OK for the search intent back to Main, acting out a return
        // from that screen.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_rate).getVisibility());
        main.findViewById(R.id.imv_main_cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.layout_rate).getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void photoAndVideoAskForStorageThenOpenMedia() {
        main.findViewById(R.id.ll_photo_off).performClick();
        // Holds the permissions and request code of Main's last requestPermissions call.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(68, asked.requestCode);
        // Android's permission dialog opens, not yet the media screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // The user allows it: Android grants the permissions and hands the result back.
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result must carry the same code, 68, that Main asked with. new int[n] is all zeros,
        // and PERMISSION_GRANTED is 0, so every permission is reported as granted.
        main.onRequestPermissionsResult(68, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent media = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaFirstActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("Photo", media.getStringExtra("media_type"));
        // The media screen must set up from the Photo intent.
        Robolectric.buildActivity(MediaFirstActivity.class, media).setup();
        // Now granted, the video card opens its screen at once.
        main.findViewById(R.id.ll_video_off).performClick();
        assertEquals("Video", shadowOf(main).getNextStartedActivity().getStringExtra("media_type"));
    }

    @Test
    public void mediaOpensOncePerTapWithAllFilesAccess() {
        // Granting these before building a new Main makes the photo tap open the media screen at
        // once, with no request.
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        screen.findViewById(R.id.ll_photo_off).performClick();
        assertEquals(MediaFirstActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Back from the photo screen, Main stays in front.
        controller.pause().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
