package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.castlist.ChannelsFragment;
import app.remote.RemoteControlFragment;
import billing.MetricName;
import jobs.JobBuilder;
import premium.PremiumManager;
import standin.tv.SamsungRemoteServer;
import standin.tv.StandInTv;

/** The remote of a connected Samsung TV: its layout, its keys over the TV's remote WebSocket, and its app list (launch over HTTP once paid). */
@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteTest {
    private StandInTv tv;
    private SamsungRemoteServer socket;
    private RemoteActivity screen;

    @Before
    public void connect() throws Exception {
        tv = new StandInTv("Samsung Q60");
        socket = new SamsungRemoteServer();
        // Each app is an id and a name. The paid-launch test expects this id in the POST path, and
        // the list row must show this name.
        socket.apps.add(new String[]{"111299001912", "YouTube"});
        screen = RemoteScreen.open(tv, "Samsung Electronics");
        // Both tests check only what reaches the server, so they need the session up before they
        // click anything.
        TestApp.await(() -> JobBuilder.getInstance(screen).session.connected);
    }

    @After
    public void stop() throws Exception {
        socket.stop(1000);
        // The app keeps one session for the process: let it see this TV go before the next test.
        TestApp.await(() -> !JobBuilder.getInstance(screen).session.connected);
        tv.stop();
    }

    @Test
    public void samsungLayoutKeysGoOverTheSocket() throws Exception {
        RemoteControlFragment remote = RemoteScreen.remote(screen);
        // The Samsung layout must be shown and the Roku one hidden, so that the clicks below land
        // on the Samsung views.
        assertEquals(View.VISIBLE, remote.binding.remoteSamsung.layout.getVisibility());
        assertEquals(View.GONE, remote.binding.remoteRoku.layout.getVisibility());
        screen.findViewById(R.id.iv_vol_up_ss).performClick();
        screen.findViewById(R.id.tv_one_ss).performClick();
        // The list must equal exactly volume up then 1, in click order, so a missing, extra or
        // reordered key fails the test.
        TestApp.await(() -> socket.keys.equals(java.util.Arrays.asList("KEYCODE_VOLUME_UP", "KEYCODE_1")));
    }

    @Test
    public void appListShowsTheTvAppsAndLaunchesOneOncePaid() throws Exception {
        // The fragment at index 1 is taken to be the channel list, so the cast fails if the
        // fragment order changes.
        RecyclerView apps = ((ChannelsFragment) screen.getSupportFragmentManager().getFragments().get(1)).recyclerView;
        TestApp.await(() -> apps.getAdapter().getItemCount() == 1);
        // Laying out the list creates the view holder that the next line reads. Without a layout,
        // findViewHolderForAdapterPosition can return null.
        TestApp.layout(apps);
        View row = apps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("YouTube", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        // The unpaid click gets a short real pause and a drain of the main looper, and then the
        // server must have received nothing.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(socket.received.isEmpty());
        // Paid, as only a test can make it: billing's listener hears of a made-up purchase.
        PremiumManager.getInstance().onPurchasesUpdated(new MetricName(0, ""), Collections.singletonList("screenmirroring.lifetime"));
        // The same row is clicked again, now with premium, and the launch must reach the server
        // with the app id given in setup.
        row.performClick();
        TestApp.await(() -> socket.received.contains("POST /api/v2/applications/111299001912"));
    }
}
