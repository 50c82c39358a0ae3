package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;


import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import premium.PremiumManager;

/** Buying through the purchase screen goes to billing, which answers unpaid: nothing is unlocked. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    @Test
    public void unpaidPurchaseUnlocksNothing() throws Exception {
        TestApp.start();
        IAPActivity screen = Robolectric.buildActivity(IAPActivity.class).setup().get();
        screen.findViewById(R.id.layout_life_time).performClick();
        screen.findViewById(R.id.layout_text_continue).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(PremiumManager.getInstance().isPremium);
        // The success dialog is only for a made purchase, and the screen stays open.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }
}
