// Stand-in for a Samsung TV's remote-control WebSocket (the samsung.remote.control channel on port 8001 of the
// TV; a device is not rebuilt): it greets each remote with ms.channel.connect, records the key of each
// ms.remote.control click, and answers ed.installedApp.get with its own app list. Like the TV, port 8001 also
// serves plain HTTP: a front there hands WebSocket upgrades on to the channel and records each other request
// (POST /api/v2/applications/<appId> starts an app). Tests start it on the loopback address, which is where
// the stand-in TV is found.
package standin.tv;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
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
    /** Each plain HTTP request to port 8001, as "METHOD path". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final ServerSocket front;

    public SamsungRemoteServer() throws InterruptedException, IOException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
        start();
        started.await(5, TimeUnit.SECONDS);
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    new Thread(() -> serve(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "Samsung stand-in :8001").start();
    }

    /** Reads a request's head; a WebSocket upgrade is piped to the channel, anything else is recorded and answered 200. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            String request = head.toString("ISO-8859-1");
            if (request.toLowerCase().contains("upgrade: websocket")) {
                try (Socket channel = new Socket(InetAddress.getLoopbackAddress(), getPort())) {
                    channel.getOutputStream().write(head.toByteArray());
                    new Thread(() -> pipe(channel, c)).start();
                    pipe(c, channel);
                }
            } else {
                String line = request.substring(0, request.indexOf("\r\n"));
                received.add(line.substring(0, line.lastIndexOf(' ')));
                c.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (IOException e) {
            // the remote or the channel went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.close();
        } catch (IOException e) {
            // one side closed
        }
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        try {
            front.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.stop(timeout, closeMessage);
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
