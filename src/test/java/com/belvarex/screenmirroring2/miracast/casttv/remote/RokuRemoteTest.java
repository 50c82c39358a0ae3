/*
 * Opens the remote for a TV reported as "Roku" that offers one app and checks Roku key presses, a
 * tap on the touchpad, the channel grid with its icon fetch and launch, voice input sent one
 * character at a time, and the turn to the TV search once the connection is gone. StandInTv
 * records each request as method and path in received, which every test awaits.
 */
package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;
import com.connectsdk.TVConnectController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.castlist.ChannelsFragment;
import app.remote.RemoteControlFragment;
import standin.tv.StandInTv;

/** The remote of a connected Roku: its layout, its keys over ECP, and its channel grid. */
@RunWith(RobolectricTestRunner.class)
public class RokuRemoteTest {
    private StandInTv tv;
    private RemoteActivity screen;

    @Before
    public void connect() throws Exception {
        tv = new StandInTv("Living Room TV");
        // App id 12 named Netflix; icon and launch paths carry the id, as in GET /query/icon/12.
        tv.apps.add(new String[]{"12", "Netflix"});
        screen = RemoteScreen.open(tv, "Roku");
    }

    @After
    public void stopTv() {
        tv.stop();
    }

    @Test
    public void rokuLayoutKeysSendKeypresses() throws Exception {
        RemoteControlFragment remote = RemoteScreen.remote(screen);
        assertEquals(View.VISIBLE, remote.binding.remoteRoku.layout.getVisibility());
        assertEquals(View.GONE, remote.binding.remoteLg.layout.getVisibility());
        screen.findViewById(R.id.iv_vol_up_roku).performClick();
        TestApp.await(() -> tv.received.contains("POST /keypress/VolumeUp"));
        // Up is pressed without waiting; the await after the touchpad checks Up and Select
        // together.
        screen.findViewById(R.id.ll_remote_up_roku).performClick();
        // A tap on the touchpad is select.
        long now = SystemClock.uptimeMillis();
        remote.binding.remoteRoku.touchpad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // Same point as the down event and 50 ms later, so there is no movement between the two
        // events.
        remote.binding.remoteRoku.touchpad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        TestApp.await(() -> tv.received.containsAll(Arrays.asList("POST /keypress/Up", "POST /keypress/Select")));
    }

    @Test
    public void channelGridListsTheTvAppsAndATapLaunchesOne() throws Exception {
        ChannelsFragment channels = (ChannelsFragment) screen.getSupportFragmentManager().getFragments().get(1);
        TestApp.await(() -> channels.recyclerView.getAdapter().getItemCount() == 1);
        // Laid out so row 0 has a view holder; the icon request is awaited only after this.
        TestApp.layout(channels.recyclerView);
        TestApp.await(() -> tv.received.contains("GET /query/icon/12"));
        channels.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.await(() -> tv.received.contains("POST /launch/12"));
        // The app list itself must have been requested from the TV as well.
        assertTrue(tv.received.contains("GET /query/apps"));
    }

    @Test
    public void voiceInputSendsEachCharacter() throws Exception {
        screen.findViewById(R.id.iv_record_roku).performClick();
        // The record button must start speech recognition for a result, asking for the default
        // locale's language tag.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked.getAction());
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), asked.getStringExtra("android.speech.extra.LANGUAGE"));
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("ok"));
        // Returns "ok" as the recognised text; each letter must arrive as its own keypress, Lit_o
        // and Lit_k.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", heard));
        TestApp.await(() -> tv.received.containsAll(Arrays.asList("POST /keypress/Lit_o", "POST /keypress/Lit_k")));
    }

    @Test
    public void withTheTvGoneAKeyOpensTheSearch() throws Exception {
        // The shared controller is disconnected under the open screen, so a key press must open
        // SearchTVActivity.
        TVConnectController.getInstance().disconnect();
        screen.findViewById(R.id.iv_home_roku).performClick();
        assertEquals(SearchTVActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
