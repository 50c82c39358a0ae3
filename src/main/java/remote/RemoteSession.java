package remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Samsung TV remote: a WebSocket to the TV's samsung.remote.control channel on port 8001. Keys go
 * out as ms.remote.control clicks; the TV's installed-app list (ed.installedApp.get) is kept in
 * channelsJson and handed to channelsListener.
 */
public final class RemoteSession {
    public final SharedPreferences prefs;
    public volatile boolean connected;
    public volatile String channelsJson;
    /** Told when the TV sends its app list; a TaskAdapter whose target is the ChannelsFragment. */
    public app.dispatch.TaskAdapter channelsListener;
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket socket;

    public RemoteSession(Context context) {
        this.prefs = context.getSharedPreferences("samsung_remote", Context.MODE_PRIVATE);
    }

    public final void connect(String ip) {
        prefs.edit().putString("IP_SAMSUNG_REMOTE", ip).apply();
        if (socket != null) {
            socket.cancel();
        }
        connected = false;
        String name = Base64.encodeToString("Remote".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Request request = new Request.Builder().url("http://" + ip + ":8001/api/v2/channels/samsung.remote.control?name=" + name).build();
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    String event = new JSONObject(text).optString("event");
                    if ("ms.channel.connect".equals(event)) {
                        connected = true;
                        requestApps();
                    } else if ("ed.installedApp.get".equals(event)) {
                        channelsJson = text;
                        if (channelsListener != null) {
                            channelsListener.onChannelsResponse(text);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The TV closing the channel ends the session: answer its close so the next remote
            // screen connects again.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                connected = false;
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                connected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                connected = false;
            }
        });
    }

    /** Asks the TV for its installed apps; the answer arrives as an ed.installedApp.get event. */
    public final void requestApps() {
        if (socket != null) {
            socket.send("{\"method\":\"ms.channel.emit\",\"params\":{\"event\":\"ed.installedApp.get\",\"to\":\"host\"}}");
        }
    }

    /** Sends one key, named as given, as a remote click. */
    public final void sendText(String key) {
        if (socket != null) {
            socket.send("{\"method\":\"ms.remote.control\",\"params\":{\"Cmd\":\"Click\",\"DataOfCmd\":\"" + key
                    + "\",\"Option\":\"false\",\"TypeOfRemote\":\"SendRemoteKey\"}}");
        }
    }
}
