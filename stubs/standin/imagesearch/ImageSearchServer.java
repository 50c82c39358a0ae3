// Stand-in for the online image-search service that the online photo screen asks (GET <search url>?q=words,
// answered with JSON value[] of name, contentUrl and thumbnailUrl), for runs and tests on this machine: it
// listens at the address of the string photo_search_url and searches a local folder of images, which it
// also serves. An image matches when its file name holds every word of the query; a query with no words
// is refused with 400, as the service does.
package standin.imagesearch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

public final class ImageSearchServer {
    private final File folder;
    private final HttpServer server;
    private final String base;

    /** Searches and serves the images in folder at searchUrl (the photo_search_url setting). */
    public ImageSearchServer(File folder, String searchUrl) throws IOException {
        this.folder = folder;
        URL url = new URL(searchUrl);
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        base = "http://" + url.getHost() + ":" + url.getPort();
        server.createContext(url.getPath(), this::search);
        server.createContext("/files/", this::file);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String q = query != null && query.startsWith("q=") ? URLDecoder.decode(query.substring(2), "UTF-8") : "";
        String[] words = q.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (q.trim().isEmpty()) {
            send(exchange, 400, "application/json", "{\"error\":{\"code\":\"InvalidRequest\",\"message\":\"Parameter q is empty\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray value = new JsonArray();
        File[] images = folder.listFiles();
        Arrays.sort(images);
        for (File image : images) {
            String name = image.getName().replaceFirst("\\.[^.]*$", "").replace('-', ' ');
            if (Arrays.stream(words).allMatch(name.toLowerCase(Locale.ROOT)::contains)) {
                String address = base + "/files/" + URLEncoder.encode(image.getName(), "UTF-8");
                JsonObject item = new JsonObject();
                item.addProperty("name", name);
                item.addProperty("contentUrl", address);
                item.addProperty("thumbnailUrl", address + "?w=220");
                value.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("value", value);
        send(exchange, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File image = new File(folder, URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()), "UTF-8"));
        if (!image.isFile() || !image.getParentFile().equals(folder)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = Files.probeContentType(image.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(image.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
