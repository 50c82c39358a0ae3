package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.ConnectDialog;
import app.remote.RemoteControlFragment;
import standin.tv.SonyApiServer;
import standin.tv.StandInTv;

/** The remote of a connected Sony TV: its layout, registration with the PIN the TV shows, then its key codes. */
@RunWith(RobolectricTestRunner.class)
public class SonyRemoteTest {
    private StandInTv tv;
    private SonyApiServer api;
    private RemoteActivity screen;

    @Before
    public void connect() throws Exception {
        tv = new StandInTv("KD-55X80J");
        api = new SonyApiServer();
        // The property is set before the screen opens, so the port is already in place whenever
        // the app reads it.
        System.setProperty("sony.api.port", String.valueOf(api.port()));
        screen = RemoteScreen.open(tv, "Sony Corporation");
    }

    @After
    public void stop() {
        api.stop();
        tv.stop();
        System.clearProperty("sony.api.port");
    }

    @Test
    public void pinRegistersThenKeysSendTheirCodes() throws Exception {
        RemoteControlFragment remote = RemoteScreen.remote(screen);
        assertEquals(View.VISIBLE, remote.binding.remoteSony.layout.getVisibility());
        assertEquals(View.GONE, remote.binding.remoteRoku.layout.getVisibility());
        // The server's own PIN is used here, so registration succeeds.
        enterPin(api.pin);
        screen.findViewById(R.id.iv_vol_up_sony).performClick();
        screen.findViewById(R.id.tv_one_sony).performClick();
        // The key strings are compared exactly as given, in click order: volume up, then 1.
        TestApp.await(() -> api.keys.equals(java.util.Arrays.asList("AAAAAQAAAAEAAAASAw==", "AAAAAQAAAAEAAAAAAw==")));
    }

    @Test
    public void wrongPinFailsAndTheTvTakesNoKeys() throws Exception {
        // This test relies on 1111 not being the server's PIN.
        enterPin("1111");
        assertEquals(screen.getString(R.string.fail_connect_sony), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_vol_up_sony).performClick();
        // There is no event to wait for here, so a fixed pause gives any key send time to arrive
        // before the check that none did.
        Thread.sleep(500);
        assertTrue(api.keys.isEmpty());
    }

    /** Types the PIN into the dialog the TV's registration opened, and waits for the TV's answer. */
    private void enterPin(String pin) throws Exception {
        // Waiting for a ConnectDialog to be the latest dialog keeps an earlier dialog from being
        // filled in.
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof ConnectDialog);
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.edt_pinCodeInput)).setText(pin);
        pinDialog.findViewById(R.id.tv_pinCodeOk).performClick();
        // Returning only after the dialog closes lets callers check the outcome at once; the
        // wrong-PIN test reads the toast right after.
        TestApp.await(() -> !pinDialog.isShowing());
    }
}
