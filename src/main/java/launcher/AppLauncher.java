package launcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialogs.ConnectDialog;
import app.mirror.model.MirrorCallback;
import remote.ResultCallback;

/**
 * Sony TV remote over the TV's own HTTP API: registers this app (actRegister on
 * /sony/accessControl, which asks for the PIN shown on the TV), keeps the auth cookie the TV
 * returns and sends IRCC key codes to /sony/IRCC with it.
 */
public final class AppLauncher {
    public static final AppLauncher instance = new AppLauncher();
    /** The auth cookie from the last successful registration. */
    public static String cookie;

    private static final String CLIENT_ID = "ScreenMirroringRemote:1";
    private static final String NICKNAME = "Screen Mirroring Remote";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Sends the keys one at a time, in the order they were pressed. */
    private final ExecutorService keySender = Executors.newSingleThreadExecutor();
    public String ipAddress;

    /** The TV's API address: port 80 of the TV, or the port the system property sony.api.port names. */
    private static String api(String ip) {
        return "http://" + ip + ":" + Integer.getInteger("sony.api.port", 80);
    }

    private static String registerBody() {
        return "{\"method\":\"actRegister\",\"params\":[{\"clientid\":\"" + CLIENT_ID + "\",\"nickname\":\"" + NICKNAME
                + "\",\"level\":\"private\"},[{\"value\":\"yes\",\"function\":\"WOL\"}]],\"id\":8,\"version\":\"1.0\"}";
    }

    /** POSTs body to url; returns the status code and stores any auth cookie. */
    private static int post(String url, String body, String contentType, String authorization, String soapAction) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            if (soapAction != null) {
                connection.setRequestProperty("SOAPACTION", soapAction);
            }
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            try (OutputStream os = connection.getOutputStream()) {
                os.write(bytes);
            }
            int code = connection.getResponseCode();
            String setCookie = connection.getHeaderField("Set-Cookie");
            if (setCookie != null && !setCookie.isEmpty()) {
                cookie = setCookie.split(";")[0];
            }
            return code;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Starts registration with the TV at ip. A TV that has not paired this app answers 401 and
     * shows a PIN, so the PIN dialog is opened on activity.
     */
    public final void connect(FragmentActivity activity, Object unused, String ip, Object callback) {
        this.ipAddress = ip;
        new Thread(() -> {
            try {
                int code = post(api(ip) + "/sony/accessControl", registerBody(), "application/json", null, null);
                if (code == 401 && activity != null) {
                    mainHandler.post(() -> {
                        if (!activity.isFinishing()) {
                            new ConnectDialog(activity).show();
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callback instanceof MirrorCallback) {
                    mainHandler.post(((MirrorCallback) callback)::onError);
                } else if (callback instanceof ResultCallback) {
                    mainHandler.post(((ResultCallback) callback)::onFailure);
                }
            }
        }).start();
    }

    /** Finishes registration with the PIN the user typed; the callback hears the outcome. */
    public final void launch(Activity activity, String pin, String ip, MirrorCallback callback) {
        this.ipAddress = ip;
        new Thread(() -> {
            boolean ok;
            try {
                String auth = "Basic " + Base64.encodeToString((":" + pin).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                ok = post(api(ip) + "/sony/accessControl", registerBody(), "application/json", auth, null) == 200;
            } catch (IOException e) {
                e.printStackTrace();
                ok = false;
            }
            if (ok) {
                dispatch(callback);
            } else {
                mainHandler.post(callback::onError);
            }
        }).start();
    }

    /** Tells the callback, on the main thread, that the TV accepted this app. */
    public final void dispatch(MirrorCallback callback) {
        mainHandler.post(callback::onReady);
    }

    /** Sends one IRCC key code to the registered TV. */
    public final void launchApp(ResultCallback callback, String irccCode) {
        String ip = this.ipAddress;
        keySender.execute(() -> {
            boolean ok;
            try {
                String body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                        + "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>" + irccCode + "</IRCCCode></u:X_SendIRCC></s:Body></s:Envelope>";
                ok = post(api(ip) + "/sony/IRCC", body, "text/xml; charset=UTF-8", null, "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"") == 200;
            } catch (IOException e) {
                e.printStackTrace();
                ok = false;
            }
            if (callback != null) {
                if (ok) {
                    mainHandler.post(callback::onSuccess);
                } else {
                    mainHandler.post(callback::onFailure);
                }
            }
        });
    }
}
