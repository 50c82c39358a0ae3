/*
 * start binds the port and runs an accept loop, and each connection is handed to its own thread
 * running serve. serve reads the request line and headers, and matches the decoded path against
 * servedPath. It then works out an optional byte range, writes the head through writeHead, and
 * streams the body unless the request is HEAD. servedPath is set by the caller and read by every
 * client thread. stop closes the listening socket, which ends the accept loop, and waits briefly
 * for that thread to finish.
 */
package server;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The app's own HTTP file server for casting: the TV asks for http://phone:port/absolute/path and
 * gets that file when it is servedPath, the one file being cast. GET and HEAD are served, with
 * single byte ranges so the TV can seek in videos.
 */
public class LocalMediaServer {
    public final Context context;
    public final int port;
    /**
     * Only an exact string match of the decoded request path is served; while this is null every
     * request gets 404.
     */
    public String servedPath;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public LocalMediaServer(Context context, int port) {
        this.context = context;
        this.port = port;
    }

    public void start() throws IOException {
        // setReuseAddress must come before bind, so a restart can take the port while earlier
        // connections are still closing.
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new java.net.InetSocketAddress(port));
        serverSocket = socket;
        acceptThread = new Thread(() -> {
            // accept throws once stop closes the socket, and the catch below then ends this
            // thread.
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    // One thread per connection lets a long video stream run while the TV opens
                    // further range requests.
                    new Thread(() -> serve(client), "LocalMediaServer-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "LocalMediaServer");
        // As a daemon, the accept thread does not keep the process alive.
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public void stop() {
        ServerSocket socket = serverSocket;
        // Clearing the field first makes a second stop call do nothing.
        serverSocket = null;
        if (socket != null) {
            try {
                socket.close();
                // The port is freed only when the accept thread has left accept(), and castMedia binds it again at once.
                acceptThread.join(2000);
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            // ISO-8859-1 maps each byte to one char, so the header bytes are read unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            String line;
            // Headers are read up to the blank line. Only Range is kept, and if it appears twice
            // the last one wins.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.US).startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String[] parts = requestLine.split(" ");
            OutputStream out = s.getOutputStream();
            // Any other method, or a request line with no path, gets 405 with an empty body.
            if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                writeHead(out, "405 Method Not Allowed", "text/plain", 0, null);
                return;
            }
            String rawPath = parts[1];
            int query = rawPath.indexOf('?');
            if (query >= 0) {
                rawPath = rawPath.substring(0, query);
            }
            // The query is dropped before percent-decoding, so "/sdcard/My%20Clip.mp4?t=1" becomes
            // "/sdcard/My Clip.mp4".
            String path = Uri.decode(rawPath);
            File file = new File(path);
            if (!path.equals(servedPath) || !file.isFile() || !file.canRead()) {
                writeHead(out, "404 Not Found", "text/plain", 0, null);
                return;
            }
            long length = file.length();
            long start = 0;
            // For an empty file end is -1, so a plain request sends a zero-length body.
            long end = length - 1;
            String status = "200 OK";
            String contentRange = null;
            // Multi-range headers are ignored, and the whole file goes out with 200.
            if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
                // The limit of -1 keeps the trailing empty part, so "bytes=500-" splits into "500"
                // and "", and the open end stays at the last byte.
                String[] bounds = range.substring(6).split("-", -1);
                try {
                    if (bounds[0].isEmpty()) {
                        // Suffix form: "bytes=-100" on a 1000-byte file gives start 900 and end
                        // 999. A suffix longer than the file starts at 0.
                        start = Math.max(0, length - Long.parseLong(bounds[1]));
                    } else {
                        start = Long.parseLong(bounds[0]);
                        if (!bounds[1].isEmpty()) {
                            // The end is clamped, so "bytes=0-99999" on a 1000-byte file becomes
                            // 0-999.
                            end = Math.min(end, Long.parseLong(bounds[1]));
                        }
                    }
                } catch (NumberFormatException e) {
                    // Unparsable numbers fall back to the whole file, still answered as 206 with a
                    // full Content-Range.
                    start = 0;
                    end = length - 1;
                }
                if (start > end || start >= length) {
                    writeHead(out, "416 Range Not Satisfiable", "text/plain", 0, "bytes */" + length);
                    return;
                }
                status = "206 Partial Content";
                contentRange = "bytes " + start + "-" + end + "/" + length;
            }
            // The range is inclusive, so 900-999 gives a count of 100.
            long count = end - start + 1;
            writeHead(out, status, mimeTypeOf(file), count, contentRange);
            // HEAD gets the same status and Content-Length as GET, but no body.
            if (parts[0].equals("HEAD")) {
                return;
            }
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                in.seek(start);
                byte[] buffer = new byte[64 * 1024];
                while (count > 0) {
                    // Each read is capped at the bytes left in the range, so nothing past end is
                    // sent. The int cast is bounded by the 64 KiB buffer.
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                    // If the file shrank after its length was taken, the body stops short.
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    count -= read;
                }
            }
            out.flush();
        } catch (IOException e) {
            // The TV closed the connection, e.g. when seeking.
        }
    }

    /**
     * Error replies pass length 0 and send no body. Each socket carries one request, hence
     * Connection: close.
     */
    private static void writeHead(OutputStream out, String status, String mimeType, long length, String contentRange) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status).append("\r\n");
        head.append("Content-Type: ").append(mimeType).append("\r\n");
        head.append("Content-Length: ").append(length).append("\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (contentRange != null) {
            head.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        // This CORS header lets pages from any origin read the response.
        head.append("Access-Control-Allow-Origin: *\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is lowercased before lookup. A name with no dot, or an unknown extension,
        // falls back to application/octet-stream.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type != null ? type : "application/octet-stream";
    }
}
