// Stand-in for the Google Drive API server (v3 files.list and file thumbnails), for runs and tests
// on this machine: DriverFileActivity's Drive client is pointed at it by drive_api_root_url.
// It serves a local folder: each file or folder's id is its path under that folder, "root" is the
// folder itself.
package standin.drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DriveApiServer {
    public static final String FOLDER_MIME = "application/vnd.google-apps.folder";
    private static final Pattern PARENT = Pattern.compile("'([^']*)' in parents");

    private final File root;
    private final HttpServer server;

    /** Serves root on localhost at port (0 picks a free one). */
    public DriveApiServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/drive/v3/files", this::list);
        server.createContext("/thumb/", this::thumbnail);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** files.list: the children of the folder named by "'id' in parents" in q. */
    private void list(HttpExchange exchange) throws IOException {
        // Only the "'id' in parents" clause of q is read; other clauses, paging and the
        // Authorization header are ignored, so all children come in one page, where the real API
        // needs an OAuth token and pages results.
        String q = param(exchange.getRequestURI().getRawQuery(), "q");
        Matcher m = PARENT.matcher(q == null ? "" : q);
        File folder = m.find() ? fileOf(m.group(1)) : null;
        if (folder == null || !folder.isDirectory()) {
            send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"File not found\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray files = new JsonArray();
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                String id = root.toPath().relativize(child.toPath()).toString().replace(File.separatorChar, '/');
                JsonObject file = new JsonObject();
                file.addProperty("id", id);
                file.addProperty("name", child.getName());
                if (child.isDirectory()) {
                    file.addProperty("mimeType", FOLDER_MIME);
                } else {
                    String mime = Files.probeContentType(child.toPath());
                    file.addProperty("mimeType", mime == null ? "application/octet-stream" : mime);
                    // Size and thumbnailLink are always set here, while the real files.list
                    // returns them only when the fields parameter names them.
                    file.addProperty("size", String.valueOf(child.length()));
                    file.addProperty("thumbnailLink", "http://127.0.0.1:" + getPort() + "/thumb/"
                            + URLEncoder.encode(id, "UTF-8") + "=s220");
                }
                files.add(file);
            }
        }
        JsonObject body = new JsonObject();
        body.add("files", files);
        send(exchange, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of a file, at any size suffix (=s220, =s800). */
    private void thumbnail(HttpExchange exchange) throws IOException {
        // The size suffix is dropped and the whole file is sent, where Drive's thumbnail links
        // give an image scaled to that size.
        String raw = exchange.getRequestURI().getRawPath().substring("/thumb/".length());
        int size = raw.lastIndexOf("=s");
        File file = fileOf(URLDecoder.decode(size >= 0 ? raw.substring(0, size) : raw, "UTF-8"));
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String mime = Files.probeContentType(file.toPath());
        send(exchange, 200, mime == null ? "application/octet-stream" : mime, Files.readAllBytes(file.toPath()));
    }

    /** The file with this id, or null for an id outside root. */
    private File fileOf(String id) throws IOException {
        File file = "root".equals(id) ? root : new File(root, id);
        String base = root.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator) ? file : null;
    }

    private static String param(String query, String name) throws IOException {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
