package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        RemoteScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConnectDialog);
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(R.id.edt_pinCodeInput)).setText(api.pin);
        pinDialog.findViewById(R.id.tv_pinCodeOk).performClick();
        RemoteScreen.waitFor(() -> !pinDialog.isShowing());
        screen.findViewById(R.id.iv_vol_up_sony).performClick();
        screen.findViewById(R.id.tv_one_sony).performClick();
        RemoteScreen.waitFor(() -> api.keys.equals(java.util.Arrays.asList("AAAAAQAAAAEAAAASAw==", "AAAAAQAAAAEAAAAAAw==")));
    }
}
