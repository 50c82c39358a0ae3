// Stand-in for Connect SDK's com.connectsdk.service.DeviceService (the library is not served).
// One service found on a device. Each capability call sends its command to the device over HTTP
// (a key press is POST /keypress/<Key>, as in Roku's External Control Protocol); replies reach the
// listener on the main thread.
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In Connect SDK each protocol has its own DeviceService subclass, but this one class carries out
 * every capability itself, as HTTP requests to the described address and port. Those requests run
 * on one single-thread executor shared by all instances, so they go one at a time in the order
 * they were sent. Replies and errors reach the listener through Util.runOnUI, and a null listener
 * is allowed.
 */
public class DeviceService implements KeyControl, TVControl, VolumeControl, MediaControl, MediaPlayer,
        PowerControl, Launcher, PlaylistControl {

    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE
    }

    /** What the device answered to one request. */
    public static class Reply {
        public int code;
        public String body;
        /** The device's X-Pairing-Type header: the pairing it asks for before it takes commands. */
        public String pairingType;
    }

    private interface Parser {
        Object parse(String body);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Capabilities this service carries out on the device. */
    private static final List<String> CAPABILITIES = Arrays.asList("MediaControl.Duration",
            "MediaControl.Position", "MediaControl.Seek", "MediaPlayer.Subtitle.WebVTT");

    protected final ServiceDescription serviceDescription;

    public DeviceService(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    /**
     * This answers from a fixed list of four names, the same for every device, where the library
     * checks what the device's service supports.
     */
    public boolean hasCapability(String capability) {
        return CAPABILITIES.contains(capability);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /** Sends one request to the device and waits for its reply; call it off the main thread. */
    public Reply request(String method, String path, String pairingType) throws IOException {
        URL url = new URL("http://" + serviceDescription.ipAddress + ":" + serviceDescription.port + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod(method);
            if (pairingType != null) {
                connection.setRequestProperty("X-Pairing-Type", pairingType);
            }
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            Reply reply = new Reply();
            reply.code = connection.getResponseCode();
            reply.pairingType = connection.getHeaderField("X-Pairing-Type");
            InputStream in = reply.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            reply.body = out.toString("UTF-8");
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    public void send(String method, String path, ResponseListener<Object> listener) {
        send(method, path, listener, null);
    }

    /**
     * A 2xx reply gives the raw body, or the parser's result on the trimmed body. Any other status
     * gives a ServiceCommandError carrying that code and body. An IOException or RuntimeException,
     * including a parser failure such as a non-numeric duration, gives an error with code 0.
     */
    private void send(final String method, final String path, final ResponseListener<Object> listener, final Parser parser) {
        execute(new Runnable() {
            @Override
            public void run() {
                ServiceCommandError error;
                try {
                    Reply reply = request(method, path, null);
                    if (reply.code >= 200 && reply.code < 300) {
                        final Object result = parser == null ? reply.body : parser.parse(reply.body.trim());
                        if (listener != null) {
                            Util.runOnUI(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(result);
                                }
                            });
                        }
                        return;
                    }
                    error = new ServiceCommandError(reply.code, reply.body);
                } catch (IOException | RuntimeException e) {
                    error = new ServiceCommandError(0, String.valueOf(e.getMessage()));
                }
                final ServiceCommandError failure = error;
                if (listener != null) {
                    Util.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(failure);
                        }
                    });
                }
            }
        });
    }

    private void keypress(String key, ResponseListener<Object> listener) {
        send("POST", "/keypress/" + key, listener);
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void launchMedia(String action, MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String path = "/media/" + action + "?url=" + encode(mediaInfo.url) + "&type=" + encode(mediaInfo.mimeType)
                + "&title=" + encode(mediaInfo.title) + "&loop=" + shouldLoop
                + (mediaInfo.subtitleInfo == null ? "" : "&subtitle=" + encode(mediaInfo.subtitleInfo.url));
        send("POST", path, listener, new Parser() {
            @Override
            public Object parse(String body) {
                return new MediaLaunchObject(new LaunchSession(DeviceService.this), DeviceService.this, DeviceService.this);
            }
        });
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        keypress("Up", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        keypress("Down", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        keypress("Left", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        keypress("Right", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        keypress("Select", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        keypress("Back", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        keypress("Home", listener);
    }

    @Override
    public void power(ResponseListener<Object> listener) {
        keypress("Power", listener);
    }

    @Override
    public void guideLG(ResponseListener<Object> listener) {
        keypress("Guide", listener);
    }

    @Override
    public void settingLG(ResponseListener<Object> listener) {
        keypress("Settings", listener);
    }

    @Override
    public void exitLG(ResponseListener<Object> listener) {
        keypress("Exit", listener);
    }

    @Override
    public void red(ResponseListener<Object> listener) {
        keypress("Red", listener);
    }

    @Override
    public void green(ResponseListener<Object> listener) {
        keypress("Green", listener);
    }

    @Override
    public void yellow(ResponseListener<Object> listener) {
        keypress("Yellow", listener);
    }

    @Override
    public void blue(ResponseListener<Object> listener) {
        keypress("Blue", listener);
    }

    @Override
    public void voiceLg(ResponseListener<Object> listener) {
        keypress("Voice", listener);
    }

    @Override
    public void sendKeyCode(mNumKeyCode keyCode, ResponseListener<Object> listener) {
        keypress(keyCode == mNumKeyCode.ENTER ? "Enter" : "Lit_" + keyCode.ordinal(), listener);
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        keypress("ChannelUp", listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        keypress("ChannelDown", listener);
    }

    @Override
    public void getChannelList(ChannelListListener listener) {
        send("GET", "/query/channels", listener, new Parser() {
            @Override
            public Object parse(String body) {
                // Each line of the body becomes one String, where the library gives ChannelInfo
                // objects. An empty body gives an empty list.
                return body.isEmpty() ? Arrays.asList() : Arrays.asList(body.split("\n"));
            }
        });
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        keypress("VolumeUp", listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        keypress("VolumeDown", listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        send("POST", "/volume/" + volume, listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        send("POST", "/mute/" + isMute, listener);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        keypress("PowerOff", listener);
    }

    @Override
    public void powerOn(ResponseListener<Object> listener) {
        keypress("PowerOn", listener);
    }

    @Override
    public void launchApp(String appId, ResponseListener<Object> listener) {
        send("POST", "/launch/" + encode(appId), listener);
    }

    /** The TV's apps, from the app list it serves at /query/apps (<app id="...">name</app>). */
    @Override
    public void getAppList(final AppListListener listener) {
        send("GET", "/query/apps", (ResponseListener) listener, new Parser() {
            @Override
            public Object parse(String body) {
                List<AppInfo> apps = new ArrayList<>();
                Matcher app = Pattern.compile("<app id=\"([^\"]*)\"[^>]*>([^<]*)</app>").matcher(body);
                while (app.find()) {
                    AppInfo info = new AppInfo(app.group(1));
                    info.setName(app.group(2));
                    apps.add(info);
                }
                return apps;
            }
        });
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        send("POST", "/media/resume", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send("POST", "/media/pause", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        send("POST", "/media/seek/" + position, listener);
    }

    @Override
    public void getDuration(DurationListener listener) {
        send("GET", "/query/media/duration", listener, new Parser() {
            @Override
            public Object parse(String body) {
                return Long.valueOf(body);
            }
        });
    }

    @Override
    public void getPosition(PositionListener listener) {
        send("GET", "/query/media/position", listener, new Parser() {
            @Override
            public Object parse(String body) {
                return Long.valueOf(body);
            }
        });
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        send("GET", "/query/media/state", listener, new Parser() {
            @Override
            public Object parse(String body) {
                // The body is matched to a status name ignoring case, so "playing" gives Playing.
                // A body naming no status, such as "buffering", gives Unknown.
                for (PlayStateStatus status : PlayStateStatus.values()) {
                    if (status.name().equalsIgnoreCase(body)) {
                        return status;
                    }
                }
                return PlayStateStatus.Unknown;
            }
        });
    }

    /** The device pushes no play-state events here, so this answers once with the current state. */
    @Override
    public void subscribePlayState(PlayStateListener listener) {
        getPlayState(listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launchMedia("display", mediaInfo, false, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        launchMedia("play", mediaInfo, shouldLoop, listener);
    }
}
