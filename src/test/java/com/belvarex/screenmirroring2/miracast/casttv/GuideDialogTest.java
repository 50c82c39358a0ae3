/*
 * Drives the app from Main into the mirroring screen and then into the guide dialog. It checks
 * that the pager position and the description text stay in step as pages turn forward, turn back,
 * wrap and are swiped. The dialog's descriptionView, nextView, previousView, closeView and pager
 * are read from another package, so they must stay public for this test to compile.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialogs.GuideDialog;

/** The mirroring screen's how-to button opens the four-page guide; next and previous wrap, close closes. */
@RunWith(RobolectricTestRunner.class)
public class GuideDialogTest {

    @Test
    public void guidePagesTurnAndWrap() throws Exception {
        TestApp.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mirror).performClick();
        Intent mirrorIntent = shadowOf(main).getNextStartedActivity();
        // The mirroring screen is built from the intent that Main recorded on the tap, so it gets
        // the same extras a real launch would.
        ScreenMirrorActivity mirror = Robolectric.buildActivity(ScreenMirrorActivity.class, mirrorIntent).setup().get();
        // Runs the work the mirroring screen posted to the main looper during setup before its
        // button is tapped.
        ShadowLooper.idleMainLooper();
        mirror.findViewById(R.id.btn_hty).performClick();
        ShadowLooper.idleMainLooper();

        // getLatestDialog returns the most recently created dialog, so this cast fails if the tap
        // opened some other dialog.
        GuideDialog guide = (GuideDialog) ShadowDialog.getLatestDialog();
        assertEquals(mirror.getString(R.string.guide_1), guide.descriptionView.getText().toString());
        guide.nextView.performClick();
        assertEquals(1, guide.pager.getCurrentItem());
        assertEquals(mirror.getString(R.string.guide_2), guide.descriptionView.getText().toString());
        guide.previousView.performClick();
        // From page 1, the first step back reaches page 0 and the second wraps to the last page,
        // 3, which is why four pages are expected.
        guide.previousView.performClick();
        assertEquals(3, guide.pager.getCurrentItem());
        assertEquals(mirror.getString(R.string.guide_4), guide.descriptionView.getText().toString());
        // A swipe to a page shows that page's text too.
        guide.pager.setCurrentItem(2, false);
        // Idling runs the posted page-change work that updates the text before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(mirror.getString(R.string.guide_3), guide.descriptionView.getText().toString());
        guide.closeView.performClick();
        assertFalse(guide.isShowing());
    }
}
