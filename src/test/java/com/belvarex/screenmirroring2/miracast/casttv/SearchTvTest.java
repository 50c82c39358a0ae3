package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.connectsdk.TVConnectController;

import standin.tv.StandInTv;

/**
 * The search screen lists the TV that answers discovery on this machine, a tap connects to it, and Main's
 * disconnect dialog drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTvTest {
    private StandInTv tv;

    @Before
    public void startTvAndApp() throws Exception {
        tv = new StandInTv("Living Room TV");
        TestApp.offer(tv);
        TestApp.start();
    }

    @After
    public void stopTv() {
        tv.stop();
        System.clearProperty("connectsdk.ssdp.address");
    }

    @Test
    public void disconnectFromMainDropsTheTv() throws Exception {
        foundTvIsListedAndConnects();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.card_result_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disconnect).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(TVConnectController.getInstance().isConnected());
    }

    @Test
    public void foundTvIsListedAndConnects() throws Exception {
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_list_device);
        TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ln_no_device).getVisibility());
        System.out.println("found: " + ((TextView) screen.findViewById(R.id.tv_available_device)).getText());

        // A tap on the row connects to that TV; when it is ready the app keeps it and goes back.
        TestApp.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.await(() -> TVConnectController.getInstance().isConnected());
        assertTrue(tv.received.contains("POST /connect"));
        // Main shows the TV by its brand, worked out from what the TV answered.
        assertEquals("RokuTV", TVConnectController.getInstance().getDeviveName());
    }
}
