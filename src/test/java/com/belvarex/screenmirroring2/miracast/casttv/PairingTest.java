/*
 * Pairs with a StandInTv named "Bedroom TV", which is offered before the app starts and set per
 * test to ask for a PIN or some other pairing. tapTv sets the pairing type, builds the search
 * screen, waits until a TV is listed and taps it. tapAgain taps row 0 and waits for a new dialog
 * that is showing. The tests then check the dialog's mode field, what the TV received, and whether
 * the controller reports a connection. After each test the TV is stopped and the SSDP system
 * property is cleared.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.connectsdk.TVConnectController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialogs.AppPromptDialog;
import app.dialogs.MessageDialog2;
import standin.tv.StandInTv;

/** A TV that asks for pairing: PIN pairing through the PIN prompt, any other pairing through the alert. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    private StandInTv tv;

    @Before
    public void startTvAndApp() throws Exception {
        tv = new StandInTv("Bedroom TV");
        TestApp.offer(tv);
        TestApp.start();
    }

    @After
    public void stopTv() {
        tv.stop();
        System.clearProperty("connectsdk.ssdp.address");
    }

    /** Opens the search screen, taps the found TV, and returns the dialog that the TV's answer brings up. */
    private RecyclerView list;

    private Dialog tapTv(String pairingType) throws Exception {
        // The pairing type is set before the screen is built, so the TV answers the tap with it.
        tv.pairingType = pairingType;
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        list = screen.findViewById(R.id.rcv_list_device);
        // Discovery runs in the background, so the test waits until the list has at least one row.
        TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return tapAgain();
    }

    private Dialog tapAgain() throws Exception {
        // The dialog that was latest before the tap is kept, so the wait accepts only a dialog
        // created after it. Without this, the prompt left over from an earlier tap would satisfy
        // the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        TestApp.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private AppPromptDialog enterPin(String pin) throws Exception {
        AppPromptDialog prompt = (AppPromptDialog) tapTv("PIN_CODE");
        // The PIN prompt must be in mode 2 before the PIN is typed.
        assertEquals(2, prompt.mode);
        ((EditText) prompt.findViewById(R.id.edt_pinCodeInput)).setText(pin);
        prompt.findViewById(R.id.tv_pinCodeOk).performClick();
        return prompt;
    }

    @Test
    public void pinFromTheTvConnects() throws Exception {
        // The PIN is typed with spaces around it, and the TV must receive it as 4711.
        AppPromptDialog prompt = enterPin(" 4711 ");
        TestApp.await(() -> TVConnectController.getInstance().isConnected());
        assertTrue(tv.received.contains("POST /pair/4711"));
        // The prompt closes itself after OK.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void emptyPinIsSentAndRefused() throws Exception {
        // The prompt trims the key and sends even an empty one; the TV refuses it, so nothing connects.
        enterPin("  ");
        TestApp.await(() -> tv.received.contains("POST /pair/"));
        // The fixed pause and idle give any late connection time to show up, so the not-connected
        // check is meaningful.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(tv.received.contains("POST /pair/"));
        assertFalse(TVConnectController.getInstance().isConnected());
        // A second tap asks for the PIN again, and the right one connects.
        AppPromptDialog again = (AppPromptDialog) tapAgain();
        ((EditText) again.findViewById(R.id.edt_pinCodeInput)).setText("4711");
        again.findViewById(R.id.tv_pinCodeOk).performClick();
        TestApp.await(() -> TVConnectController.getInstance().isConnected());
    }

    @Test
    public void otherPairingShowsTheAlert() throws Exception {
        // A pairing type other than PIN_CODE brings up MessageDialog2 in mode 1 and no connection.
        MessageDialog2 alert = (MessageDialog2) tapTv("FIRST_SCREEN");
        assertEquals(1, alert.mode);
        assertFalse(TVConnectController.getInstance().isConnected());
        // The OK button only dismisses the alert.
        alert.findViewById(R.id.btn_ok).performClick();
        assertFalse(alert.isShowing());
    }
}
