/*
 * Bundles many unrelated jobs in one Runnable. run switches on kind and casts target and payload
 * to the types that kind expects, so a task built with mismatched objects fails with
 * ClassCastException. Kinds cover UI updates for the playlist, video and cast screens, handling a
 * new TV connection, and streaming screen frames as multipart JPEG over a socket. Others run a
 * packet session to a device on port 5555 with its reader loop, drain queues, post EventBus events
 * and ping WebSocket connections; any other kind runs a WebSocket client's writer loop. The
 * dedicated constructors fix kind and seed payload with the collection that kind consumes.
 */
package app.tvconnect;

import android.content.SharedPreferences;
import android.os.Process;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.widget.LandingServerHolder;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.ListIPTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.Cipher;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.server.WebSocketServer;

import ui.adapter.IptvAdapter;
import adb.KeyPairHolder;
import adb.Packet;
import adb.Protocol;
import adb.Session;
import adb.Stream;
import db.ActionCallback;
import app.dialogs.AppPromptDialog;
import app.dispatch.TaskAdapter;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import app.mirror.model.MirrorCallback;
import model.TimeKey;
import model.VideoItem;
import app.prefs.AppPrefs;
import promo.PromoDialog;
import firetv.DebugLog;
import devices.DeviceScanHolder;
import app.media.render.MultiTypeHandler;
import util.Utils;

/**
 * Runnable whose work is selected by {@link #kind}; {@link #target} and {@link #payload} hold its inputs.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run. Any value without its own case runs the default branch, which
     * casts target to WebSocketClient.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because kind 13 replaces it with each Runnable it polls from the queue held in
     * target.
     */
    public Object payload;

    public BackgroundTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 14 owns a ConcurrentLinkedQueue of pending events, and each run posts one item polled
     * from it.
     */
    public BackgroundTask(EventBus bus) {
        this.kind = 14;
        this.target = bus;
        this.payload = new ConcurrentLinkedQueue<Object>();
    }

    /**
     * Kind 15 keeps a reusable list that serves only as scratch space while pinging.
     */
    public BackgroundTask(WebSocketServer manager) {
        this.kind = 15;
        this.target = manager;
        this.payload = new ArrayList<WebSocket>();
    }

    /**
     * Copies the server's current connections into the scratch list and pings each open one. Any
     * exception during the copy or the pings is swallowed, and the list is still cleared
     * afterwards, so it never holds sockets between runs.
     */
    private void refreshConnections() {
        ((ArrayList<WebSocket>) payload).clear();

        try {
            ((ArrayList<WebSocket>) payload).addAll(((WebSocketServer) target).getConnections());

            for (WebSocket conn : ((ArrayList<WebSocket>) payload)) {
                if (conn.isOpen()) conn.sendPing();
            }
        } catch (Exception e) {}

        ((ArrayList<WebSocket>) payload).clear();
    }

    /**
     * Kind 4 uses target as the multipart boundary string and payload as the accepted client
     * socket.
     */
    public BackgroundTask(Socket incoming) {
        this.kind = 4;
        this.target = "iPStreamDataBoundary";
        this.payload = incoming;
    }

    /**
     * Closes the client's underlying socket if one exists. An IOException is reported through
     * onWebsocketError rather than thrown.
     */
    public final void closeSocket() {
        WebSocketClient client = (WebSocketClient) target;
        try {
            if (client.getSocket() != null) {
                client.getSocket().close();
            }
        } catch (IOException ex) {
            client.onWebsocketError(client.getConnection(), ex);
        }
    }

    /**
     * Blocks on the connection's outgoing queue and writes each buffer from index 0 up to its
     * limit, flushing after every write. An interrupt ends the loop, either caught by the check
     * before each take or thrown from take. When take throws, buffers still queued are written out
     * and the interrupt flag is set again, so the calling thread still sees it.
     */
    public final void writeLoop() throws IOException {
        WebSocketClient client = (WebSocketClient) target;
        try {
            for (;;) {
                if (Thread.interrupted()) {
                    return;
                }
                ByteBuffer buf = ((WebSocketImpl) client.getConnection()).outQueue.take();
                client.getSocket().getOutputStream().write(buf.array(), 0, buf.limit());
                client.getSocket().getOutputStream().flush();
            }
        } catch (InterruptedException e) {
            for (ByteBuffer drain : ((WebSocketImpl) client.getConnection()).outQueue) {
                client.getSocket().getOutputStream().write(drain.array(), 0, drain.limit());
                client.getSocket().getOutputStream().flush();
            }
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ListIPTVActivity listActivity = (ListIPTVActivity) target;
                if (listActivity.progressDialog.isShowing()) {
                    listActivity.progressDialog.dismiss();
                }
                // A null list leaves the previous adapter in place; the progress dialog is
                // dismissed either way.
                if ((ArrayList<VideoItem>) payload != null) {
                    IptvAdapter adapter = new IptvAdapter(listActivity, 0, (ArrayList<VideoItem>) payload);
                    listActivity.playlistRecyclerView.setAdapter(adapter);
                }
                break;
            }
            case 1: {
                // An empty list does nothing. Otherwise the activity's list is replaced with a
                // copy, and the first item's path is played with a media controller attached.
                if (((ArrayList<VideoItem>) payload).size() > 0) {
                    ((MediaActionActivity) ((MultiTypeHandler) target).target).mediaList = new ArrayList<>();
                    ((MediaActionActivity) ((MultiTypeHandler) target).target).mediaList.addAll((ArrayList<VideoItem>) payload);
                    VideoView videoView = (VideoView) ((MediaActionActivity) ((MultiTypeHandler) target).target).findViewById(R.id.myvideoview);
                    videoView.setVideoPath(((VideoItem) ((ArrayList<VideoItem>) payload).get(0)).path);
                    videoView.setMediaController(new MediaController((MediaActionActivity) ((MultiTypeHandler) target).target));
                    videoView.start();
                    // The prepared listener is set after start. It receives this task so it can
                    // reach the same activity through target.
                    videoView.setOnPreparedListener(new MediaPreparedListener(this));
                }
                break;
            }
            case 2: {
                SearchTVActivity searchTVActivity = (SearchTVActivity) target;
                String str = SearchTVActivity.fireTvIp;
                // The chosen device becomes the controller's current device, and a KEY_CONNECT
                // event is posted before any prompt is shown.
                TVConnectController.getInstance().setConnectableDevice((ConnectableDevice) payload);
                // fireTvIp changes only when c_2.isFireTv matches; otherwise the previous value
                // stays.
                if (com.bumptech.glide.c_2.isFireTv((ConnectableDevice) payload)) SearchTVActivity.fireTvIp = ((ConnectableDevice) payload).getIpAddress();
                EventBus.getDefault().post(new TimeKey("KEY_CONNECT"));
                searchTVActivity.isLoading = true;
                try {
                    if (!((SearchTVActivity) target).getSharedPreferences("data", 0).getBoolean("rate", false)) {
                        SearchTVActivity activity = (SearchTVActivity) target;
                        boolean z = true;
                        // With rate false, count_rate cycles 3, 1, 2, 3. The default 3 gives 3 % 3
                        // == 0 on the first connect, which resets it to 1 and shows the promo. The
                        // next two connects store 2 and 3 without it, so the promo appears on the
                        // first, fourth, seventh connect and so on.
                        int i = activity.getSharedPreferences("data", 0).getInt("count_rate", 3);
                        if (i % 3 == 0) {
                            SharedPreferences.Editor edit = activity.getSharedPreferences("data", 0).edit();
                            edit.putInt("count_rate", 1);
                            edit.apply();
                        } else {
                            z = false;
                            SharedPreferences.Editor edit2 = activity.getSharedPreferences("data", 0).edit();
                            edit2.putInt("count_rate", i + 1);
                            edit2.apply();
                        }
                        if (z) {
                            SearchTVActivity activity2 = (SearchTVActivity) target;
                            ActionCallback listener = new ActionCallback(this, 9);
                            // PromoDialog.instance is reused across connects. It is only shown
                            // when it has not been dismissed, but the dismiss listener is attached
                            // either way.
                            if (PromoDialog.instance == null) {
                                PromoDialog.instance = new PromoDialog(activity2, listener);
                            }
                            PromoDialog dialog = PromoDialog.instance;
                            if (dialog != null && !dialog.dismissed) {
                                dialog.show();
                            }
                            dialog.setOnDismissListener(new DismissBackListener(this));
                            // This break leaves the whole switch, so the device-type check and
                            // back navigation below are skipped whenever the promo branch runs.
                            break;
                        }
                    }
                    // Without the promo, back navigation happens at once, except when c_2.isRokuTv
                    // matches and the more_app flag in app-content preferences is still false. In
                    // that case AppPromptDialog is shown instead.
                    if (!com.bumptech.glide.c_2.isRokuTv((ConnectableDevice) payload)) {
                        ((SearchTVActivity) target).onBackPressed();
                    } else if (!AppPrefs.getInstance((SearchTVActivity) target).context.getSharedPreferences("app-content", 0).getBoolean("more_app", false)) {
                        AppPromptDialog promotionDialog = new AppPromptDialog((SearchTVActivity) target, 1);
                        promotionDialog.thirdView = new TaskAdapter(this, 13);
                        promotionDialog.show();
                    } else {
                        ((SearchTVActivity) target).onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in the prompt logic still closes the search screen.
                    searchTVActivity.onBackPressed();
                }
                break;
            }
            // time is in seconds, and both the label and the seek bar use milliseconds. For
            // example, 75 becomes 75000 for formatDuration and for setProgress.
            case 3: {
                ((CastMediaActivity) target).timeText.setText(CastMediaActivity.formatDuration(((TimeKey) payload).time * 1000L));
                ((CastMediaActivity) target).seekBar.setProgress((int) ((TimeKey) payload).time * 1000);
                break;
            }
            case 4: {
                // The stream loop only ends on an exception, so the whole job runs at background
                // priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    DataOutputStream dos = new DataOutputStream(((Socket) payload).getOutputStream());
                    // HTTP/1.0 response with caching disabled and a multipart/x-mixed-replace
                    // body, so a client replaces each part with the next JPEG. target supplies the
                    // boundary, and the first boundary line is sent together with the headers.
                    String headers = "HTTP/1.0 200 OK\r\nServer: iPStream\r\nConnection: close\r\nMax-Age: 0\r\nExpires: 0\r\nCache-Control: no-store, no-cache, must-revalidate, pre-check=0, post-check=0, max-age=0\r\nPragma: no-cache\r\nContent-Type: multipart/x-mixed-replace; " + "boundary=" + (String) target + "\r\n\r\n" + "--" + (String) target + "\r\n";
                    dos.write(headers.getBytes());
                    dos.flush();
                    for (;;) {
                        // Wait while a recorder exists but is not producing frames
                        if (!(ScreenRecorder.instance == null || ScreenRecorder.instance.recording)) {
                            Thread.sleep(500);
                        } else {
                            byte[] data;
                            // Only the reference to the current frame is read under the read lock.
                            // The bytes are written after unlocking, so the frame sent is whatever
                            // array pixelData referenced at that moment.
                            ReentrantReadWriteLock frameLock = ScreenRecorder.lock;
                            try {
                                frameLock.readLock().lock();
                                data = ScreenRecorder.pixelData;
                            } finally {
                                frameLock.readLock().unlock();
                            }
                            // Each part carries its own Content-Length, followed by the boundary
                            // line that opens the next part.
                            dos.write(("Content-type: image/jpeg\r\nContent-Length: " + data.length + "\r\n\r\n").getBytes());
                            dos.write(data);
                            dos.write(("\r\n--" + (String) target + "\r\n").getBytes());
                            // A 15 ms pause between frames caps the rate near 66 per second,
                            // before counting write time.
                            Thread.sleep(15);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Reached only after an exception, since the loop has no normal exit. Close errors
                // are ignored.
                try {
                    ((Socket) payload).close();
                } catch (IOException e7) {
                }
                break;
            }
            case 5:
                Socket socket = null;
                try {
                    DebugLog debugLog = (DebugLog) target;
                    // Connects to port 5555 at the host given in payload. The socket is kept in a
                    // local so it can be closed if any later step throws.
                    socket = new Socket((String) payload, 5555);
                    KeyPairHolder keys = null;
                    File publicKeyFile = new File(debugLog.context.getFilesDir(), "public.key");
                    File privateKeyFile = new File(debugLog.context.getFilesDir(), "private.key");
                    // Stored keys are used only when both files exist and loading succeeds.
                    // Otherwise a new pair is generated into the files directory.
                    if (publicKeyFile.exists()) {
                        if (privateKeyFile.exists()) {
                            try {
                                keys = KeyPairHolder.load(privateKeyFile, publicKeyFile);
                            } catch (Exception e3) {
                            }
                        }
                    }
                    if (keys == null) {
                        keys = Utils.generateKeys(((DebugLog) target).context.getFilesDir());
                    }
                    // Session fields are filled before connect, and connect runs before
                    // open("shell:"), so the shell reader starts with a live stream.
                    Session session = new Session();
                    session.keys = keys;
                    session.socket = socket;
                    session.input = socket.getInputStream();
                    session.output = socket.getOutputStream();
                    // TCP_NODELAY sends small packets at once instead of batching them.
                    socket.setTcpNoDelay(true);
                    ((DebugLog) target).session = session;
                    ((DebugLog) target).session.connect();
                    ((DebugLog) target).shellStream = ((DebugLog) target).session.open("shell:");
                    ((DebugLog) target).shellReader.start();
                    new Thread(new DeviceScanHolder((DebugLog) target, 1)).start();
                    while (true) {
                        try {
                            while (true) {
                                // Blocks for the next queued message. Once the shell stream is
                                // closed, the message just taken is dropped and run returns.
                                byte[] message = (byte[]) ((DebugLog) target).pendingData.take();
                                if (((DebugLog) target).shellStream.closed) {
                                    return;
                                }
                                ((DebugLog) target).shellStream.write(message);
                            }
                        } catch (IOException | InterruptedException e4) {
                            // The interrupt flag is restored before rethrowing, so the outer catch
                            // closes the socket and the thread still reports the interrupt.
                            if (e4 instanceof InterruptedException) {
                                Thread.currentThread().interrupt();
                            }
                            throw e4;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e5) {
                        }
                    }
                }
                break;
            case 6: {
                // The semaphore permit is released even if the runnable throws, so each task
                // returns exactly one permit.
                try {
                    ((Runnable) payload).run();
                } finally {
                    ((Semaphore) target).release();
                }
                break;
            }
            case 7:
                ((MirrorCallback) payload).onError();
                break;
            case 8: {
                // Reads packets until the reader thread is interrupted or a read or handling error
                // reaches the catch. Either way, the cleanup after the loop closes all streams.
                while (!((Session) target).readerThread.isInterrupted()) {
                    try {
                        Packet packet = Packet.read(((Session) target).input);
                        byte[] protocolBytes = Protocol.BYTES;
                        boolean valid;
                        // A packet is accepted only when command equals the bitwise NOT of magic
                        // and, for non-empty data, its checksum matches. Invalid packets are
                        // skipped silently.
                        if (packet.command == (~packet.magic)) {
                            if (packet.dataLength != 0) {
                                int sum = 0;
                                byte[] bytes = packet.payload;
                                int length = bytes.length;
                                int index = 0;
                                while (true) {
                                    if (index >= length) {
                                        break;
                                    }
                                    // Bytes are summed as unsigned values. For data 0x01, 0xFF,
                                    // the byte -1 counts as 255, so sum is 256.
                                    int value = bytes[index];
                                    sum += value >= 0 ? value : value + 256;
                                    index++;
                                }
                                valid = sum == packet.dataChecksum;
                            } else {
                                valid = true;
                            }
                        } else {
                            valid = false;
                        }
                        if (!valid) {
                            continue;
                        }
                        switch (packet.command) {
                            case 1163086915: // CLSE
                            case 1163154007: // WRTE
                            case 1497451343: { // OKAY
                                // Stream packets are ignored until CNXN has marked the session
                                // authorized. arg1 is the local stream id used to look up the
                                // stream.
                                if (!((Session) payload).authorized) {
                                    continue;
                                }
                                Stream s = (Stream) ((Session) target).streams.get(packet.arg1);
                                if (s == null) {
                                    continue;
                                }
                                synchronized (s) {
                                    // OKAY records the remote id and wakes a thread waiting on the
                                    // stream, WRTE appends data, and CLSE removes the stream from
                                    // the map and closes it.
                                    if (packet.command == 1497451343) {
                                        s.remoteId = packet.arg0;
                                        s.ready.set(true);
                                        s.notify();
                                    } else if (packet.command == 1163154007) {
                                        s.append(packet.payload);
                                        s.finish();
                                    } else if (packet.command == 1163086915) {
                                        ((Session) payload).streams.remove(Integer.valueOf(packet.arg1));
                                        s.close(true);
                                    }
                                }
                                continue;
                            }
                            case 1213486401: // AUTH
                                // Only arg0 == 1 is answered. The first time, the payload is
                                // encrypted with the private key after the fixed padding prefix.
                                // If the device asks again, the public key is sent instead, or in
                                // strict mode the session is marked broken and the loop ends
                                // through the catch.
                                if (packet.arg0 == 1) {
                                    byte[] b;
                                    if (((Session) payload).keySent) {
                                        if (((Session) target).strict) {
                                            ((Session) target).broken = true;
                                            throw new RuntimeException();
                                        }
                                        b = Protocol.pack(1213486401, 3, 0, ((Session) payload).keys.publicKeyBytes());
                                    } else {
                                        KeyPairHolder keys = ((Session) payload).keys;
                                        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
                                        cipher.init(Cipher.ENCRYPT_MODE, keys.keyPair.getPrivate());
                                        cipher.update(KeyPairHolder.signaturePadding);
                                        b = Protocol.pack(1213486401, 2, 0, cipher.doFinal(packet.payload));
                                        ((Session) payload).keySent = true;
                                    }
                                    // The write is synchronized on the output stream, so this
                                    // reply does not interleave with other threads that lock the
                                    // same stream.
                                    synchronized (((Session) payload).output) {
                                        ((Session) payload).output.write(b);
                                        ((Session) payload).output.flush();
                                    }
                                }
                                continue;
                            case 1314410051: // CNXN
                                // Threads waiting on the session object are woken once the
                                // connection is accepted.
                                synchronized ((Session) payload) {
                                    ((Session) payload).authorized = true;
                                    ((Session) payload).notifyAll();
                                }
                                continue;
                            default:
                                continue;
                        }
                    } catch (Exception ex) {
                    }
                    break;
                }
                // Cleanup runs while holding the session lock. It closes every stream while
                // ignoring errors, clears the map and wakes any waiting thread before marking the
                // session disconnected.
                synchronized ((Session) payload) {
                    for (Stream s2 : (Collection<Stream>) ((Session) target).streams.values()) {
                        try {
                            s2.close();
                        } catch (IOException ex2) {
                        }
                    }
                    ((Session) target).streams.clear();
                    ((Session) payload).notifyAll();
                    ((Session) payload).connected = false;
                }
                break;
            }
            case 9: {
                ActionCallback promotionListener = (ActionCallback) ((LandingServerHolder) target).listener;
                if (promotionListener != null) {
                    Exception ex3 = (Exception) payload;
                    ex3.printStackTrace();
                    // Only a port clash triggers a retry; any other error is just printed.
                    if (ex3.getMessage() != null && ex3.getMessage().contains("Address already in use")) {
                        WebServer ws = (WebServer) promotionListener.target;
                        // Retry on a random port in 1024..49150
                        ws.port = new Random().nextInt(48127) + 1024;
                        // nextInt(48127) yields 0 to 48126, so the port lands in the commented
                        // range. The server is rebuilt on that port and then started.
                        ws.initServer();
                        ws.server.start();
                    }
                }
                break;
            }
            case 10:
                ((android.os.Handler) target).sendMessage((android.os.Message) payload);
                break;
            // target is invoked with payload as its only argument, and the result is discarded.
            case 11: {
                ((Function1<Object, ?>) target).invoke(payload);
                break;
            }
            case 12:
                payload.getClass();
                target.getClass();
                throw null;
            case 13: {
                // Runs payload, then keeps polling target's queue and running each polled task on
                // this thread until the queue is empty. A task's exception is logged and does not
                // stop the rest.
                Queue<Runnable> loop;
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable t) {
                        android.util.Log.e("BackgroundTask", "task failed", t);
                    }
                    loop = (Queue<Runnable>) target;
                    Runnable next = loop.poll();
                    if (next == null) {
                        return;
                    }
                    payload = next;
                } while (true);
            }
            // Each run consumes one queued event. Running it with an empty queue throws
            // IllegalStateException.
            case 14: {
                Object pendingPost = ((Queue<Object>) payload).poll();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventBus) target).post(pendingPost);
                break;
            }
            case 15:
                refreshConnections();
                break;
            default: {
                WebSocketClient client = (WebSocketClient) target;
                // The thread name carries its id so writer threads can be told apart. After
                // writeLoop ends by interrupt or IOException, finally always closes the client
                // socket.
                Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
                try {
                    writeLoop();
                } catch (IOException e6) {
                    client.onWebsocketError(client.getConnection(), e6);
                } finally {
                    closeSocket();
                }
                break;
            }
        }
    }
}
