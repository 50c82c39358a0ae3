/*
 * Opens the remote for a TV reported as "LG Electronics" that offers one app, netflix, and checks
 * the LG layout, its key and channel-query commands, an app list whose launches need the lifetime
 * purchase, and a play/pause button driven by the TV's play state. A new StandInTv is made before
 * each test and stopped after it.
 */
package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import premium.PremiumManager;
import standin.tv.StandInTv;

/** The remote of a connected LG TV: its layout, its keys and channel list, and its app list behind the purchase. */
@RunWith(RobolectricTestRunner.class)
public class LgRemoteTest {
    private StandInTv tv;
    private RemoteActivity screen;

    @Before
    public void connect() throws Exception {
        tv = new StandInTv("Bedroom TV");
        // Each app entry is an id and a display name; the id appears in the launch path, e.g. POST
        // /launch/netflix.
        tv.apps.add(new String[]{"netflix", "Netflix"});
        screen = RemoteScreen.open(tv, "LG Electronics");
    }

    @After
    public void stopTv() {
        tv.stop();
    }

    @Test
    public void lgLayoutKeysAndChannelList() throws Exception {
        RemoteControlFragment remote = RemoteScreen.remote(screen);
        assertEquals(View.VISIBLE, remote.binding.remoteLg.layout.getVisibility());
        assertEquals(View.GONE, remote.binding.remoteRoku.layout.getVisibility());
        screen.findViewById(R.id.remote_button2_lg).performClick();
        screen.findViewById(R.id.tv_key_button22_lg).performClick();
        screen.findViewById(R.id.tv_key_button28_lg).performClick();
        // Remote button 2, key 22 and key 28 must send Home, VolumeUp and the channel query;
        // containsAll accepts any order.
        TestApp.await(() -> tv.received.containsAll(java.util.Arrays.asList(
                "POST /keypress/Home", "POST /keypress/VolumeUp", "GET /query/channels")));
    }

    @Test
    public void appListLaunchesAnAppOnlyOncePaid() throws Exception {
        RecyclerView apps = ((ChannelsFragment) screen.getSupportFragmentManager().getFragments().get(1)).recyclerView;
        TestApp.await(() -> apps.getAdapter().getItemCount() == 1);
        // Laid out so that position 0 has a view holder to click.
        TestApp.layout(apps);
        View row = apps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Netflix", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        // With nothing to await, the test sleeps and drains the main looper to give an unpaid tap
        // time to send a launch before asserting that none came.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(tv.received.contains("POST /launch/netflix"));
        // Paid, as only a test can make it (billing here always answers unpaid): a made-up purchase.
        PremiumManager.getInstance().onPurchasesUpdated(new MetricName(0, ""), Collections.singletonList("screenmirroring.lifetime"));
        // The same row again, now with the purchase recorded.
        row.performClick();
        TestApp.await(() -> tv.received.contains("POST /launch/netflix"));
    }

    @Test
    public void playPauseButtonPlaysThenPauses() throws Exception {
        // The TV reports Paused, so the first press must send resume and the second press pause.
        tv.playState = "Paused";
        screen.findViewById(R.id.tv_key_button29_lg).performClick();
        TestApp.await(() -> tv.received.contains("POST /media/resume"));
        screen.findViewById(R.id.tv_key_button29_lg).performClick();
        TestApp.await(() -> tv.received.contains("POST /media/pause"));
    }
}
