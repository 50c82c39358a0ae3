/*
 * Opens the remote for a TV reported as made by "Amazon" and checks the Fire TV side: ADB pairing
 * while the connecting dialog shows, key buttons sent as "input keyevent" shell commands, a
 * channel grid built from the installed package list, and volume, power and disconnect sent as the
 * TV's HTTP commands. Each test gets a new StandInTv and StandInAdbDaemon on one shared address,
 * created in @Before and stopped in @After.
 */
package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;
import com.connectsdk.TVConnectController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import app.castlist.ChannelsFragment;
import app.devices.DeviceAdapter;
import app.dialogs.ConnectDialog;
import app.remote.RemoteControlFragment;
import devices.DeviceEntry;
import standin.adb.StandInAdbDaemon;
import standin.tv.StandInTv;

/** The remote of a connected Fire TV: ADB pairing while the connecting dialog shows, keys as key events, volume and power. */
@RunWith(RobolectricTestRunner.class)
public class FireTvRemoteTest {
    private StandInTv tv;
    private StandInAdbDaemon adb;
    private RemoteActivity screen;

    @Before
    public void connect() throws Exception {
        // The TV is another host than the phone: a second loopback address of this machine.
        InetAddress address = InetAddress.getByName("127.0.0.2");
        tv = new StandInTv("FireTV Stick 4K", address);
        // The ADB daemon listens on the TV's own address, so the app reaches both at the one IP it
        // has for the TV.
        adb = new StandInAdbDaemon(address);
        // The package that the daemon reports as installed when the app lists packages.
        adb.packages.add("com.netflix.ninja");
        screen = RemoteScreen.open(tv, "Amazon");
    }

    @After
    public void stop() throws Exception {
        adb.stop();
        tv.stop();
    }

    @Test
    public void pairsOverAdbThenKeysSendKeyEvents() throws Exception {
        RemoteControlFragment remote = RemoteScreen.remote(screen);
        assertEquals(View.VISIBLE, remote.binding.remoteFireTv.layout.getVisibility());
        assertEquals(View.GONE, remote.binding.remoteRoku.layout.getVisibility());
        // The connecting dialog must already be showing when open() returns, and its text names
        // the TV's address.
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertEquals(ConnectDialog.class, connecting.getClass());
        assertEquals("Connecting to 127.0.0.2", ((TextView) connecting.findViewById(R.id.tv_connectFireTV)).getText().toString());
        // Keys are pressed only after the dialog closes, which the test takes as pairing being
        // finished.
        TestApp.await(() -> !connecting.isShowing());
        screen.findViewById(R.id.command_button2_fire_tv).performClick();
        screen.findViewById(R.id.command_button8_fire_tv).performClick();
        // Android key codes 3 (Home) and 19 (D-pad up) from buttons 2 and 8; containsAll accepts
        // them in any order.
        TestApp.await(() -> adb.commands.containsAll(Arrays.asList("input keyevent 3", "input keyevent 19")));
    }

    @Test
    public void channelGridShowsTheFireTvAppsInstalledFirst() throws Exception {
        // Fragment 1 is the channel grid; fragment 0 is the remote control that
        // RemoteScreen.remote returns.
        RecyclerView grid = ((ChannelsFragment) screen.getSupportFragmentManager().getFragments().get(1)).recyclerView;
        // Four entries are expected with one package reported installed; "pm list packages" shows
        // the grid asked the daemon.
        TestApp.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        assertTrue(adb.commands.contains("pm list packages"));
        // Installed apps move to the front, the last one listed first; the app counts Prime Video as installed.
        List apps = (List) ((DeviceAdapter) grid.getAdapter()).items;
        assertEquals("com.amazon.firebat", ((DeviceEntry) apps.get(0)).packageName);
        assertEquals("com.netflix.ninja", ((DeviceEntry) apps.get(1)).packageName);
    }

    @Test
    public void volumeAndPowerGoThroughTheTvControls() throws Exception {
        // Button 15 must set volume 0.01, and button 1 pressed twice must send power off and power
        // on; containsAll does not check their order.
        screen.findViewById(R.id.command_button15_fire_tv).performClick();
        screen.findViewById(R.id.command_button1_fire_tv).performClick();
        screen.findViewById(R.id.command_button1_fire_tv).performClick();
        TestApp.await(() -> tv.received.containsAll(Arrays.asList(
                "POST /volume/0.01", "POST /keypress/PowerOff", "POST /keypress/PowerOn")));
    }

    @Test
    public void disconnectFromTheRemoteScreenDropsTheTv() throws Exception {
        screen.findViewById(R.id.cast_connect).performClick();
        // The disconnect row is in the dialog that the cast_connect button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disconnect).performClick();
        TestApp.await(() -> tv.received.contains("POST /disconnect"));
        // Beyond the TV receiving POST /disconnect, the shared controller must report no
        // connection.
        assertFalse(TVConnectController.getInstance().isConnected());
    }
}
