/*
 * Runs a small HTTP server for screen mirroring on the port from AppSettings, or 8181 when that
 * port is unset or not positive. run() accepts connections in a loop and serves each one on its
 * own daemon thread. restart() closes the listening socket, which makes accept() throw and run()
 * bind again. Each request's line is parsed and the PIN is checked when the settings demand it.
 * The request then gets an HTML page, the MJPEG stream or a 404, with frames read from
 * ScreenRecorder.pixelData under the lock FrameListener writes under.
 */
package recorder;

import android.net.Uri;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import settings.AppSettings;

/**
 * The mirroring HTTP server: "/" answers a page that shows "/stream.mjpeg", which streams the
 * latest JPEG frame of ScreenRecorder.pixelData as multipart MJPEG. With a PIN required, each
 * request must carry "pin=<PIN>" in its query.
 */
public final class RecorderTask implements Runnable {
    public static final int DEFAULT_PORT = 8181;
    public static final String BOUNDARY = "mjpegframe";
    /** The task of MirrorStatusFragment's server thread. */
    public static RecorderTask instance;
    public ServerSocket serverSocket;
    /**
     * It is volatile because restart() sets it on a different thread from the one inside run().
     */
    public volatile boolean restarting;

    public RecorderTask() {
        // The newest construction replaces any earlier one, so only the last task made can be
        // reached through instance.
        instance = this;
    }

    @Override
    public void run() {
        // The loop repeats only when the IOException came from restart(); any other failure, a
        // failed bind included, ends run() and the server.
        do {
            // The flag is cleared before binding, so a later failure without restart() is not
            // taken for one.
            restarting = false;
            try {
                serverSocket = new ServerSocket(port());
                while (!serverSocket.isClosed()) {
                    Socket socket = serverSocket.accept();
                    // Daemon threads keep open clients from holding the process alive; a stream
                    // client keeps its thread until it disconnects, since streamFrames does not
                    // return on its own.
                    Thread client = new Thread(() -> serve(socket), "mjpeg-client");
                    client.setDaemon(true);
                    client.start();
                }
            } catch (IOException e) {
                // A socket closed by restart() is expected and is not logged.
                if (!restarting) {
                    e.printStackTrace();
                }
            }
        } while (restarting);
    }

    /** Closes the listening socket so that run() listens again, on the port now set. */
    public void restart() {
        restarting = true;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private static AppSettings settings() {
        MyApplication application = MyApplication.instance;
        return application == null ? null : application.sessionManager;
    }

    private static int port() {
        AppSettings settings = settings();
        return settings != null && settings.httpPort > 0 ? settings.httpPort : DEFAULT_PORT;
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String line;
            // Headers are read through to the blank line before any response is written.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not used
            }
            String[] parts = requestLine.split(" ");
            // For "GET /?pin=1234 HTTP/1.1" the target is "/?pin=1234", giving path "/" and query
            // "pin=1234"; a request line without a space falls back to "/".
            String target = parts.length > 1 ? parts[1] : "/";
            String path = target;
            String query = "";
            int q = target.indexOf('?');
            if (q >= 0) {
                path = target.substring(0, q);
                query = target.substring(q + 1);
            }
            OutputStream out = s.getOutputStream();
            AppSettings settings = settings();
            // The PIN is compared as text, so PIN 1234 needs exactly "pin=1234"; a missing
            // parameter gives null and is refused.
            if (settings != null && settings.pinRequired && !String.valueOf(settings.pin).equals(Uri.parse(target).getQueryParameter("pin"))) {
                writeText(out, "401 Unauthorized", "text/plain", "PIN required");
                return;
            }
            if (path.equals("/stream.mjpeg")) {
                streamFrames(out);
            } else if (path.equals("/")) {
                // The query, PIN included, is copied onto the image URL so that the stream request
                // passes the same check.
                String src = "/stream.mjpeg" + (query.isEmpty() ? "" : "?" + query);
                writeText(out, "200 OK", "text/html", "<html><body style=\"margin:0;background:#000\"><img style=\"width:100%\" src=\"" + src + "\"></body></html>");
            } else {
                writeText(out, "404 Not Found", "text/plain", "Not found");
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void writeText(OutputStream out, String status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Content-Length and Connection: close let the client read the whole body and stop; the
        // try-with-resources in serve then closes the socket.
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "; charset=utf-8\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static void streamFrames(OutputStream out) throws IOException, InterruptedException {
        // With multipart/x-mixed-replace a browser replaces the shown image with each new part.
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=" + BOUNDARY + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        byte[] last = null;
        while (true) {
            byte[] frame;
            ScreenRecorder.lock.readLock().lock();
            try {
                frame = ScreenRecorder.pixelData;
            } finally {
                ScreenRecorder.lock.readLock().unlock();
            }
            // References are compared, not bytes, so a frame is sent only when FrameListener has
            // stored a new array; null means nothing has been captured yet.
            if (frame != null && frame != last) {
                out.write(("--" + BOUNDARY + "\r\nContent-Type: image/jpeg\r\nContent-Length: " + frame.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(frame);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                last = frame;
            }
            // Polls frameRate times a second with integer division: 25 gives 40 ms and 30 gives 33
            // ms.
            Thread.sleep(1000 / ScreenRecorder.frameRate);
        }
    }
}
