package web;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;

/**
 * Sends a command to every browser connected to the app's web receiver (WebServer's socket).
 * Nothing is sent while that server is not running.
 */
public final class WebSocketSender {
    public static final WebSocketSender instance = new WebSocketSender();

    public void send(String message) {
        WebServer server = WebServer.instance;
        if (server != null && server.socketServer != null) {
            server.socketServer.broadcast(message);
        }
    }
}
