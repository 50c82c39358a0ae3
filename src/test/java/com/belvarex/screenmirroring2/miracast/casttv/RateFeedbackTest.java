/*
 * Drives app screens under Robolectric and checks each dialog they show by reading ShadowDialog's
 * latest dialog after a click, a back press or an activity result. Every test starts the app
 * through TestApp.start and wipes two preference stores, so earlier tests leave nothing behind.
 * The cast-screen tests share one StandInTv held in a static field; it is connected once through
 * TestApp.connect and stopped only after the whole class. openCastScreen fills ManagerDataPlay
 * before building CastMediaActivity, and backFromCast closes the first dialog and presses back to
 * reach the feedback dialog.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.AddIPTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialogs.DeviceDialog;
import app.dialogs.FeedbackDialog;
import app.dialogs.RateAppDialog;
import app.prefs.AppPrefs;
import standin.tv.StandInTv;

/** The rating, casting-notice and IPTV-note dialogs, and the cast screen's feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateFeedbackTest {
    /**
     * Static so the TV outlives a single test, like the connection kept in the TVConnectController
     * singleton; stopTv stops it once, after all tests.
     */
    private static StandInTv tv;
    private MyApplication app;

    @Before
    public void start() throws Exception {
        app = TestApp.start();
        // The app keeps its prefs handles in statics, which outlive one test in this process: start fresh.
        AppPrefs.prefs.edit().clear().commit();
        // The second store is the "app-content" file, reached through the context of
        // getSecondInstance; clearing both means dialogs the tests expect once are judged afresh
        // in each test.
        AppPrefs.getSecondInstance(app).context.getSharedPreferences("app-content", 0).edit().clear().commit();
    }

    @AfterClass
    public static void stopTv() {
        // Still null when no cast-screen test ran in this class, such as when only the rating or
        // IPTV tests were run.
        if (tv != null) {
            tv.stop();
        }
    }

    private CastMediaActivity openCastScreen() throws Exception {
        // The app casts only to a connected TV: connect to the stand-in TV once, through the search screen.
        if (tv == null) {
            tv = new StandInTv("Den TV");
        }
        // Only the first cast-screen test connects; later ones find the singleton still connected
        // and skip the search.
        if (!TVConnectController.getInstance().isConnected()) {
            TestApp.connect(tv);
            // Forgets the dialogs shown while connecting, so the next getLatestDialog returns one
            // the cast screen shows.
            ShadowDialog.reset();
        }
        // As an IPTV row opens it: what to cast is set in ManagerDataPlay first.
        ManagerDataPlay.getInstance().pathCast = "http://127.0.0.1/live.m3u8";
        ManagerDataPlay.getInstance().titleCast = "Live";
        ManagerDataPlay.getInstance().thumbCast = "";
        ManagerDataPlay.getInstance().typeCast = "IPTV";
        // setup runs the activity through create, start and resume, so the casting notice the
        // callers read is already shown when this returns.
        return Robolectric.buildActivity(CastMediaActivity.class, new Intent(app, CastMediaActivity.class)).setup().get();
    }

    @Test
    public void firstReturnToMainOffersRatingAndRateNowOpensStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mirror).performClick();
        Intent mirror = shadowOf(main).getNextStartedActivity();
        // A result of RESULT_OK with no data, as the mirror screen closing would give; the rating
        // offer follows it.
        shadowOf(main).receiveResult(mirror, Activity.RESULT_OK, null);
        // Runs work posted to the main looper, so the dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        RateAppDialog rate = (RateAppDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, rate.mode);
        rate.findViewById(R.id.tv_rate_now).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        // Offered once: a later return does not ask again.
        main.findViewById(R.id.rl_mirror).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // Still the same dialog object, which proves no new dialog was shown on the second return,
        // since getLatestDialog would otherwise return the newer one.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void castingNoticeHelpOpensHowTo() throws Exception {
        CastMediaActivity cast = openCastScreen();
        RateAppDialog notice = (RateAppDialog) ShadowDialog.getLatestDialog();
        // RateAppDialog serves three dialogs, told apart by mode: 0 for this casting notice, 1 for
        // the IPTV note and 2 for the rating offer.
        assertEquals(0, notice.mode);
        notice.findViewById(R.id.tv_help).performClick();
        assertEquals(HowToUseActivity.class.getName(), shadowOf(cast).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notice.isShowing());
    }

    @Test
    public void iptvNoteShowsOnceAndOkCloses() {
        Robolectric.buildActivity(AddIPTVActivity.class).setup();
        RateAppDialog note = (RateAppDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, note.mode);
        note.findViewById(R.id.oke_note).performClick();
        assertFalse(note.isShowing());
        // A second, new AddIPTVActivity; it shows no note of its own, so the latest dialog is
        // still the first one.
        Robolectric.buildActivity(AddIPTVActivity.class).setup();
        assertEquals(note, ShadowDialog.getLatestDialog());
    }

    /** The first back from the cast screen asks for feedback instead of closing. */
    private FeedbackDialog backFromCast(CastMediaActivity cast) {
        // Closes the casting notice that opening the screen showed, as a user would before
        // pressing back.
        ShadowDialog.getLatestDialog().dismiss();
        cast.onBackPressed();
        // Not finishing shows the back press was taken over by the dialog rather than closing the
        // screen.
        assertFalse(cast.isFinishing());
        return (FeedbackDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void feedbackChoiceAndSubmitCloseTheCastScreen() throws Exception {
        CastMediaActivity cast = openCastScreen();
        FeedbackDialog feedback = backFromCast(cast);
        // The dialog opens with yes selected; tapping the no row flips selectedYes to false.
        assertTrue(feedback.selectedYes);
        feedback.findViewById(R.id.ll_no).performClick();
        assertFalse(feedback.selectedYes);
        feedback.findViewById(R.id.tv_submit).performClick();
        assertFalse(feedback.isShowing());
        // Submitting with no chosen closes both the dialog and the cast screen.
        assertTrue(cast.isFinishing());
    }

    @Test
    public void feedbackHelpOpensHowTo() throws Exception {
        CastMediaActivity cast = openCastScreen();
        backFromCast(cast).findViewById(R.id.tv_help).performClick();
        assertEquals(HowToUseActivity.class.getName(), shadowOf(cast).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackSupportListsTheSevenSupportedTvs() throws Exception {
        CastMediaActivity cast = openCastScreen();
        backFromCast(cast).findViewById(R.id.tv_support_device).performClick();
        DeviceDialog supported = (DeviceDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, supported.mode);
        RecyclerView list = supported.findViewById(R.id.rcv_devices);
        // Measures and lays out the list at 1080 by 10000 pixels so all seven rows are bound as
        // child views; before a layout the RecyclerView has no children and getChildAt would
        // return null.
        list.measure(1080, 10000);
        list.layout(0, 0, 1080, 10000);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.webos), ((TextView) list.getChildAt(0).findViewById(R.id.television_name)).getText().toString());
        // Child 0 and child 6 fix the order: WebOS first and Apple TV last of the seven rows.
        assertEquals(app.getString(R.string.appletv), ((TextView) list.getChildAt(6).findViewById(R.id.television_name)).getText().toString());
        supported.findViewById(R.id.tv_ok).performClick();
        assertFalse(supported.isShowing());
    }
}
