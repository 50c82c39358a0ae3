/*
 * Covers IPTV in three tests: adding links on the add screen, listing the channels of a downloaded
 * playlist, and adding an empty link. Before each test the app's "app-content" prefs are cleared,
 * and a JDK HttpServer on a free local port serves PLAYLIST at /list.m3u. The server is stopped
 * after each test. add drives the add dialog and hands back the intent the screen started, and row
 * lays a list out before reading one of its rows. The channel test connects a StandInTv and then
 * waits for the exact play request it receives.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.AddIPTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.ListIPTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.TVConnectController;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import standin.tv.StandInTv;

/**
 * IPTV: links typed in the add dialog are saved newest first and open the channel list, which downloads the
 * playlist served on this machine and lists its channels; a tapped channel is cast to the TV as HLS.
 */
@RunWith(RobolectricTestRunner.class)
public class IptvTest {
    /**
     * Two channels. The first has a quoted group-title containing a comma, with "News One" after
     * it. In the second, the name itself contains a comma, and the test expects the name "Sport,
     * Live" whole.
     */
    private static final String PLAYLIST = "#EXTM3U\n#EXTINF:-1 group-title=\"News, Sport\",News One\nhttp://127.0.0.1:9/news.m3u8\n"
            + "#EXTINF:-1,Sport, Live\nhttp://127.0.0.1:9/sport.m3u8\n";
    private HttpServer server;
    private String playlistUrl;

    @Before
    public void startApp() throws Exception {
        // commit writes synchronously, so the cleared prefs are in place before any screen is
        // built.
        TestApp.start().getSharedPreferences("app-content", 0).edit().clear().commit();
        // Port 0 lets the OS pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", exchange -> {
            byte[] body = PLAYLIST.getBytes(StandardCharsets.UTF_8);
            // Passing body.length sets a fixed Content-Length, so the whole body must be written
            // before close.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // getPort returns the port actually bound, which is known only after create.
        playlistUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static Intent add(AddIPTVActivity screen, String link) {
        // Each tap opens a new dialog, so getLatestDialog finds the one this tap created.
        // getNextStartedActivity removes the intent it returns, so each add consumes its own
        // start.
        screen.findViewById(R.id.add_playlist).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_link)).setText(link);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_oke).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String row(RecyclerView list, int position, int textId) {
        TestApp.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void addedLinksAreSavedNewestFirstAndOpenTheList() throws Exception {
        AddIPTVActivity screen = Robolectric.buildActivity(AddIPTVActivity.class).setup().get();
        Intent opened = add(screen, "http://a.example/one.m3u");
        assertEquals(ListIPTVActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://a.example/one.m3u", opened.getStringExtra("data_iptv"));
        // The intents started by this add and the next one are read and dropped inside add, so the
        // start read later belongs to the row tap alone.
        add(screen, "http://a.example/two.m3u");
        // A link saved before is found again and moves to the top instead of being listed twice.
        add(screen, "http://a.example/one.m3u");
        RecyclerView saved = screen.findViewById(R.id.rcv_iptv);
        // The saved list fills asynchronously, so await polls for the final state. Adding one,
        // then two, then one again must give two rows, with one on top.
        TestApp.await(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2
                && row(saved, 0, R.id.name_iptv).equals("http://a.example/one.m3u"));
        assertEquals("http://a.example/two.m3u", row(saved, 1, R.id.name_iptv));
        // A tap on a saved link opens its channels again.
        saved.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://a.example/two.m3u", shadowOf(screen).getNextStartedActivity().getStringExtra("data_iptv"));
    }

    @Test
    public void playlistChannelsAreListedAndATapCastsTheStream() throws Exception {
        StandInTv tv = new StandInTv("IPTV TV");
        try {
            TestApp.connect(tv);
            ListIPTVActivity screen = Robolectric.buildActivity(ListIPTVActivity.class,
                    new Intent().putExtra("data_iptv", playlistUrl)).setup().get();
            RecyclerView channels = screen.findViewById(R.id.rcv_iptv_playlist);
            // The playlist downloads in the background, so the adapter appears only once the
            // channels are parsed.
            TestApp.await(() -> channels.getAdapter() != null);
            assertEquals(2, channels.getAdapter().getItemCount());
            // On each channel row, the name is shown in the tv_date view.
            assertEquals("Sport, Live", row(channels, 1, R.id.tv_date));
            channels.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent cast = shadowOf(screen).getNextStartedActivity();
            // Building CastMediaActivity from the intent that the row tap started is what sends
            // the play request to the TV.
            Robolectric.buildActivity(CastMediaActivity.class, cast).setup();
            // The query values are URL-encoded: the first channel's stream URL, the HLS MIME type,
            // the title with its space written as "+", and loop=false.
            TestApp.await(() -> tv.receivedUris.contains("POST /media/play?url=http%3A%2F%2F127.0.0.1%3A9%2Fnews.m3u8"
                    + "&type=application%2Fx-mpegurl&title=News+One&loop=false"));
        } finally {
            // Disconnecting, stopping the TV and clearing the system property run even when the
            // test fails, because the controller instance and system properties last for the whole
            // JVM.
            TVConnectController.getInstance().disconnect();
            tv.stop();
            System.clearProperty("connectsdk.ssdp.address");
        }
    }

    @Test
    public void anEmptyLinkListsNoChannels() throws Exception {
        AddIPTVActivity screen = Robolectric.buildActivity(AddIPTVActivity.class).setup().get();
        // An empty link still starts the list screen, and the test builds that screen from the
        // returned intent.
        Intent opened = add(screen, "");
        ListIPTVActivity list = Robolectric.buildActivity(ListIPTVActivity.class, opened).setup().get();
        // No state appears that could be awaited, so a fixed pause gives any background load time
        // to end. Idling then runs whatever it posted, and the adapter must still be unset.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(((RecyclerView) list.findViewById(R.id.rcv_iptv_playlist)).getAdapter());
    }}
