// Stand-in for the video web sites that the web video browser opens (YoutubeWebsScreenActivity), for runs and
// tests on this machine: the app is pointed at it by youtube_site_url and vimeo_site_url. It serves a local
// folder: every page lists the folder's video files as <video> elements, and "/videos/<name>" serves a file.
package standin.videosite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class VideoSite {
    private final File folder;
    private final HttpServer server;

    /** Serves folder on localhost at port (0 picks a free one). */
    public VideoSite(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::page);
        server.createContext("/videos/", this::video);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A page named by its path, showing every video file of the folder. */
    private void page(HttpExchange exchange) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(exchange.getRequestURI().getPath().substring(1)).append("</title></head><body>");
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().matches(".*\\.(mp4|webm|m3u8)")) {
                    html.append("<video controls src=\"/videos/").append(file.getName()).append("\"></video>");
                }
            }
        }
        send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void video(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/videos/".length()));
        if (!file.isFile() || !file.getParentFile().equals(folder)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String mime = Files.probeContentType(file.toPath());
        send(exchange, 200, mime == null ? "application/octet-stream" : mime, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
