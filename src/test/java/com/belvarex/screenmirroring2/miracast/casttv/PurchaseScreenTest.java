package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialogs.MessageDialog;
import billing.MetricName;
import premium.PremiumManager;

/** Buying through the purchase screen goes to billing, which answers unpaid: nothing is unlocked. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    @Before
    public void unpaid() {
        // The premium state lives in a static, which outlives one test in this process.
        PremiumManager.getInstance().isPremium = false;
    }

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

    @Test
    public void madePurchaseShowsSuccessAndOkCloses() throws Exception {
        TestApp.start();
        IAPActivity screen = Robolectric.buildActivity(IAPActivity.class).setup().get();
        screen.findViewById(R.id.layout_monthly).performClick();
        assertEquals("monthly.trial3days", screen.productId);
        screen.findViewById(R.id.layout_text_continue).performClick();
        // Test only: billing answers with a made purchase of the chosen plan (the stand-in answers unpaid).
        PremiumManager.getInstance().billingClient.purchaseUpdateListener
                .onPurchasesUpdated(new MetricName(0, ""), Collections.singletonList(screen.productId));
        ShadowLooper.idleMainLooper();

        assertTrue(PremiumManager.getInstance().isPremium);
        MessageDialog success = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, success.mode);
        success.findViewById(R.id.btn_okay).performClick();
        assertFalse(success.isShowing());
        assertTrue(screen.isFinishing());
    }
}
