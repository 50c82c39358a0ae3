package firetv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import adb.Session;
import adb.Stream;

/**
 * The Fire TV remote's ADB shell: BackgroundTask kind 5 opens the session and writes each queued
 * line of pendingData to the shell; shellReader collects what the shell prints into shellOutput.
 * Also holds the Fire TV apps the remote offers (appList, built by DeferredAction 11).
 */
public final class DebugLog {
    /** Packages installed on the TV, as parsed from "pm list packages". */
    public static final ArrayList packages = new ArrayList();
    /** Everything the shell has printed since the app started. */
    public static final StringBuilder shellOutput = new StringBuilder();

    public final Context context;
    public Session session;
    public Stream shellStream;
    public final Thread shellReader;
    public final LinkedBlockingQueue<byte[]> pendingData = new LinkedBlockingQueue<>();
    public final StringBuilder lineBuilder = new StringBuilder();
    /** Run on the main thread once the shell is open. */
    public Runnable listener;

    public final String[] appPackages = {"com.amazon.firebat", "com.netflix.ninja", "com.amazon.firetv.youtube", "com.amazon.avod.thirdpartyclient"};
    public final String[] appNames = {"Prime Video", "Netflix", "YouTube", "Prime Video (3rd party)"};
    public final int[] appIcons = {R.drawable.ic_support_firetv, R.drawable.ic_support_firetv, R.drawable.ic_support_firetv, R.drawable.ic_support_firetv};
    public final String[] appExtras = {"", "", "", ""};
    public final ArrayList appList = new ArrayList();

    public DebugLog(Context context) {
        this.context = context;
        this.shellReader = new Thread(this::readShell, "FireTvShellReader");
    }

    /** Queues one shell command line, ended by a newline. */
    public final void sendLine(String line) {
        lineBuilder.append(line);
        lineBuilder.append('\n');
        try {
            pendingData.add(lineBuilder.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ignored) {
        }
        lineBuilder.setLength(0);
    }

    private void readShell() {
        Runnable onOpen = this.listener;
        if (onOpen != null) {
            new Handler(Looper.getMainLooper()).post(onOpen);
        }
        try {
            while (shellStream != null) {
                byte[] data = shellStream.read();
                if (data == null) {
                    return;
                }
                synchronized (shellOutput) {
                    shellOutput.append(new String(data, "UTF-8"));
                }
            }
        } catch (InterruptedException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
