// Stand-in for a Sony TV's HTTP control API (port 80 of the TV; a device is not rebuilt): registration at
// /sony/accessControl answers 401 until the request carries the PIN the TV shows (Basic auth, empty user),
// then sets the auth cookie; /sony/IRCC takes an IRCC key code from a registered remote and records it.
// Tests start it on the loopback address and point the app at its port with the system property
// sony.api.port.
package standin.tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SonyApiServer {
    /** The PIN this TV shows on screen while a remote registers. */
    public final String pin = "0815";
    /** Each IRCC code received from a registered remote. */
    public final List<String> keys = new CopyOnWriteArrayList<>();
    private final String cookie = "auth=" + Integer.toHexString(System.identityHashCode(this));
    private final HttpServer http;

    public SonyApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/sony/accessControl", exchange -> {
            body(exchange);
            String expected = "Basic " + Base64.getEncoder().encodeToString((":" + pin).getBytes(StandardCharsets.UTF_8));
            if (expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/sony/");
                answer(exchange, 200);
            } else {
                answer(exchange, 401);
            }
        });
        http.createContext("/sony/IRCC", exchange -> {
            Matcher code = Pattern.compile("<IRCCCode>([^<]*)</IRCCCode>").matcher(body(exchange));
            if (cookie.equals(exchange.getRequestHeaders().getFirst("Cookie")) && code.find()) {
                keys.add(code.group(1));
                answer(exchange, 200);
            } else {
                answer(exchange, 403);
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void answer(HttpExchange exchange, int code) throws IOException {
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }

    public void stop() {
        http.stop(0);
    }
}
