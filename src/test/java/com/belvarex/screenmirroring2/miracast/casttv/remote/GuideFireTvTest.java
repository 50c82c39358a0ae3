/*
 * Checks that GuideFireTVActivity shows its allow-debugging dialog on first open, that ticking the
 * check box before OK stops the dialog on the next open, and that the close button finishes the
 * activity. The second launch in the same test must see the choice made in the first.
 */
package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote.GuideFireTVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Fire TV guide asks to allow debugging until "don't show again" is ticked; close leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GuideFireTvTest {

    @Test
    public void allowDebugDialogStopsOnceTickedAndCloseLeaves() throws Exception {
        TestApp.start();
        GuideFireTVActivity guide = Robolectric.buildActivity(GuideFireTVActivity.class).setup().get();
        Dialog allowDebug = ShadowDialog.getLatestDialog();
        assertTrue(allowDebug.isShowing());
        ((CheckBox) allowDebug.findViewById(R.id.imv_check)).setChecked(true);
        allowDebug.findViewById(R.id.tv_ok).performClick();
        assertTrue(!allowDebug.isShowing());

        // Cleared so getLatestDialog can only report a dialog from the second launch; null then
        // means none was shown.
        ShadowDialog.reset();
        GuideFireTVActivity again = Robolectric.buildActivity(GuideFireTVActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        again.findViewById(R.id.imv_close).performClick();
        assertTrue(again.isFinishing());
    }
}
