package tracker;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;

import java.util.concurrent.ConcurrentLinkedQueue;

import network.NetworkUtils;

/**
 * State of the screen-mirroring server: the connected clients, the frames waiting to be sent,
 * whether a stream runs and whether the mirroring screen is in front.
 */
public final class AppTracker {
    public final Application application;
    public final ConcurrentLinkedQueue clients = new ConcurrentLinkedQueue();
    public final ConcurrentLinkedQueue frameQueue = new ConcurrentLinkedQueue();
    public volatile boolean streaming;
    public volatile boolean foreground;
    private String deviceName;

    public AppTracker(Application application) {
        this.application = application;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** Streaming needs a Wi-Fi connection. */
    public boolean canStream() {
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The address that viewers open: this device's IPv4 address and the server's port. */
    public String getAddress() {
        return "http://" + NetworkUtils.getLocalAddress() + ":" + MyApplication.instance.sessionManager.httpPort;
    }

    /** 2 while streaming, 1 when it could stream, 0 otherwise. */
    public int getState() {
        return streaming ? 2 : canStream() ? 1 : 0;
    }

    public Point getDisplaySize() {
        Point size = new Point();
        ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
