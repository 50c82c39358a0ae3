/*
 * Walks SearchTVActivity through three states in one test. The discovery address is set through
 * the "connectsdk.ssdp.address" system property: first a loopback UDP socket that never answers,
 * then the StandInTv's address. Network state is switched through the ConnectivityManager shadow,
 * and the property is cleared in the finally block so later tests use the default address.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import standin.tv.StandInTv;

/** The search screen without Wi-Fi, then with no TV answering, then a refresh that finds the TV now on. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenStatesTest {

    @Test
    public void noWifiThenNoTvThenRefreshFindsTheTv() throws Exception {
        MyApplication app = TestApp.start();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Kept so Wi-Fi can be restored later.
        NetworkInfo wifi = network.getActiveNetworkInfo();
        SearchTVActivity screen;
        // Port 0 binds any free loopback port; try-with-resources closes the socket before the TV
        // phase.
        try (DatagramSocket tvOff = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            System.setProperty("connectsdk.ssdp.address", "127.0.0.1:" + tvOff.getLocalPort());
            // A null active network stands for no connection, which the screen shows with
            // ln_no_wifi.
            shadowOf(network).setActiveNetworkInfo(null);
            screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_no_wifi).getVisibility());
            screen.findViewById(R.id.tv_settings).performClick();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

            // Wi-Fi comes back: the screen hears the change and shows that no TV answered.
            shadowOf(network).setActiveNetworkInfo(wifi);
            // The broadcast is only delivered when the main looper is idled.
            app.sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE"));
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, screen.findViewById(R.id.ln_no_wifi).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_no_device).getVisibility());
            // Waits while the silent socket is still bound, so searches in this time get no
            // answer.
            Thread.sleep(2500);
        }
        StandInTv tv = new StandInTv("Bedroom TV");
        try {
            System.setProperty("connectsdk.ssdp.address", tv.ssdpAddress());
            screen.findViewById(R.id.iv_refresh).performClick();
            // Idling for 1300 ms advances the looper clock and runs delayed tasks that fall due
            // within it.
            ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
            RecyclerView list = screen.findViewById(R.id.rcv_list_device);
            // Found by the refresh, well before the next periodic search (every ten seconds).
            for (int i = 0; i < 80 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.GONE, screen.findViewById(R.id.ln_no_device).getVisibility());
        } finally {
            tv.stop();
            System.clearProperty("connectsdk.ssdp.address");
        }
    }
}
