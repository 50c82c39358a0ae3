// Stand-in for a Samsung TV's remote-control WebSocket (the samsung.remote.control channel on port 8001 of the
// TV; a device is not rebuilt): it greets each remote with ms.channel.connect, records the key of each
// ms.remote.control click, and answers ed.installedApp.get with its own app list. Tests start it on the
// loopback address, which is where the stand-in TV is found.
package standin.tv;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SamsungRemoteServer extends WebSocketServer {
    /** The port the TV's remote channel listens on. */
    public static final int PORT = 8001;
    /** Each key clicked, as sent. */
    public final List<String> keys = new CopyOnWriteArrayList<>();
    /** The TV's apps as {appId, name}. */
    public final List<String[]> apps = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public SamsungRemoteServer() throws InterruptedException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        setReuseAddr(true);
        start();
        started.await(5, TimeUnit.SECONDS);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send("{\"event\":\"ms.channel.connect\",\"data\":{}}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject request = new JSONObject(message);
            JSONObject params = request.optJSONObject("params");
            if ("ms.remote.control".equals(request.optString("method")) && params != null) {
                keys.add(params.optString("DataOfCmd"));
            } else if (params != null && "ed.installedApp.get".equals(params.optString("event"))) {
                JSONArray list = new JSONArray();
                for (String[] app : apps) {
                    list.put(new JSONObject().put("appId", app[0]).put("name", app[1]).put("app_type", "2").put("icon", ""));
                }
                conn.send(new JSONObject().put("event", "ed.installedApp.get").put("from", "host")
                        .put("data", new JSONObject().put("data", list)).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
