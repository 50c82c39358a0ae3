package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.FileBrowserActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Cast to a TV's web browser: the search screen's web cast opens the screen that starts the app's web server
 * and shows its address; a browser that opens it connects, and the cast screen drives it with JSON commands.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCastTest {
    private ServiceController<WebServer> server;

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void tvBrowserConnectsAndGetsTheCastCommands() throws Exception {
        SearchTVActivity search = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        search.findViewById(R.id.ll_web_cast).performClick();
        FileBrowserActivity screen = Robolectric.buildActivity(FileBrowserActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The host grants screen capture; Android then starts the service that the screen asked for.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        server = Robolectric.buildService(WebServer.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        TextView ip = screen.findViewById(R.id.tv_ip);
        TestApp.await(() -> ip.getText().toString().startsWith("http://"));

        // The TV's browser opens the shown address: the page connects back over a WebSocket.
        String address = ip.getText().toString();
        String page = new Scanner(new URL(address).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("new WebSocket("));
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocketClient browser = new WebSocketClient(new URI(address.replace("http", "ws") + "/ws")) {
            public void onOpen(ServerHandshake handshake) {}
            public void onMessage(String message) { received.add(message); }
            public void onClose(int code, String reason, boolean remote) {}
            public void onError(Exception ex) {}
        };
        assertTrue(browser.connectBlocking(5, TimeUnit.SECONDS));
        TestApp.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(TVConnectController.getInstance().isConnected());

        // A video cast to the web connection is sent to the page, and the controls drive its player.
        ManagerDataPlay.getInstance().typeCast = "VIDEO_ONLINE";
        ManagerDataPlay.getInstance().titleCast = "clip";
        ManagerDataPlay.getInstance().pathCast = "http://example.invalid/clip.mp4";
        CastMediaActivity cast = Robolectric.buildActivity(CastMediaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("{\"command\":9,\"type\":1,\"url\":\"http://example.invalid/clip.mp4\"}", received.poll(5, TimeUnit.SECONDS));
        // The page reports its play position in seconds; the cast screen shows it.
        browser.send("{\"time\":65}");
        TestApp.await(() -> ((TextView) cast.findViewById(R.id.textview_time)).getText().toString().equals("1:05"));
        int[] controls = {R.id.rlt_play_pause_media_player, R.id.rlt_play_pause_media_player, R.id.rlt_next_media_player,
                R.id.rlt_prev_media_player, R.id.rlt_volume_up_media_player, R.id.rlt_volume_down_media_player, R.id.ll_stopVideo};
        String[] commands = {"\"command\":2", "\"command\":1", "\"command\":5", "\"command\":6", "\"command\":12", "\"command\":13", "\"command\":3"};
        for (int i = 0; i < controls.length; i++) {
            cast.findViewById(controls[i]).performClick();
            String message = received.poll(5, TimeUnit.SECONDS);
            assertTrue(message, message != null && message.contains(commands[i]));
        }
        // A tab that is closed without a close frame ends the web connection too.
        browser.closeConnection(1006, "tab closed");
        TestApp.await(() -> !TVConnectController.getInstance().isConnectWeb);
    }
}
