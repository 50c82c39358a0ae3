// Stand-in for a smart TV on this machine (a device is not rebuilt): answers SSDP searches sent to its UDP
// port on a loopback address with a LOCATION for its description, serves that description over HTTP, and
// records every command request it receives so a run can read what arrived. Tests and the README's run
// start it, and point the Connect SDK stand-in at it with the system property connectsdk.ssdp.address.
// It answers a search as an External Control Protocol service, names its maker in the description, and lists
// its apps at GET /query/apps as a Roku's External Control Protocol does.
package standin.tv;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInTv {
    public final String name;
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Set by a test to make this TV ask a new remote for pairing ("PIN_CODE", "FIRST_SCREEN"), as a real TV does. */
    public volatile String pairingType;
    /** The PIN this TV shows on its screen for PIN_CODE pairing. */
    public volatile String pin = "4711";
    private volatile boolean paired;
    /** The maker named in the description (tests set another before the search). */
    public volatile String manufacturer = "Roku";
    /** The TV's apps as {id, name}, listed by GET /query/apps (Roku ECP). */
    public final List<String[]> apps = new CopyOnWriteArrayList<>();
    /** Each command request as "METHOD path?query", for commands that carry their arguments in the query. */
    public final List<String> receivedUris = new CopyOnWriteArrayList<>();
    private long mediaBase;
    private long mediaSince = -1;
    /** What the TV's player is doing ("Playing", "Paused"; "" when idle), at GET /query/media/state; play and pause change it. */
    public volatile String playState = "";
    private final DatagramSocket ssdp;
    private final HttpServer http;

    public StandInTv(String name) throws IOException {
        this(name, InetAddress.getLoopbackAddress());
    }

    /** A TV at the given address of this machine (another loopback address stands for another host). */
    public StandInTv(String name, InetAddress loopback) throws IOException {
        this.name = name;
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, 0));
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.equals("/description.xml")) {
                body = ("<root><device><friendlyName>" + name + "</friendlyName><manufacturer>" + manufacturer + "</manufacturer>"
                        + "<modelName>Stand-in</modelName><UDN>uuid:stand-in-" + name.hashCode() + "</UDN></device></root>")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                received.add(exchange.getRequestMethod() + " " + path);
                receivedUris.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                if (path.equals("/media/resume") || path.equals("/media/pause")) {
                    playState = path.equals("/media/resume") ? "Playing" : "Paused";
                }
                body = path.equals("/query/apps") ? appsXml()
                        : path.equals("/query/media/state") ? playState.getBytes(StandardCharsets.UTF_8) : new byte[0];
                body = playback(path, body);
            }
            int code = 200;
            if (pairingType != null && !paired && !path.equals("/description.xml")) {
                // An unpaired remote is refused until it sends the PIN shown on screen; the TV
                // names the pairing it wants only in answer to a connect.
                paired = path.equals("/pair/" + pin);
                if (!paired) {
                    code = 401;
                    if (path.equals("/connect")) {
                        exchange.getResponseHeaders().add("X-Pairing-Type", pairingType);
                    }
                }
            }
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        Thread answerer = new Thread(this::answer, "stand-in TV SSDP");
        answerer.setDaemon(true);
        answerer.start();
    }

    /** host:port that the Connect SDK stand-in's SSDP search is sent to. */
    public String ssdpAddress() {
        return ssdp.getLocalAddress().getHostAddress() + ":" + ssdp.getLocalPort();
    }

    private void answer() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                if (!request.startsWith("M-SEARCH")) {
                    continue;
                }
                String location = "http://" + ssdp.getLocalAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/description.xml";
                byte[] reply = ("HTTP/1.1 200 OK\r\nST: roku:ecp\r\nUSN: uuid:stand-in-" + name.hashCode() + "::roku:ecp\r\nLOCATION: "
                        + location + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private byte[] appsXml() {
        StringBuilder xml = new StringBuilder("<apps>");
        for (String[] app : apps) {
            xml.append("<app id=\"").append(app[0]).append("\" type=\"appl\" version=\"1.0\">").append(app[1]).append("</app>");
        }
        return xml.append("</apps>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The media it plays: play starts at 0, seek jumps, pause holds; GET /query/media/position tells where it stands (ms). */
    private synchronized byte[] playback(String path, byte[] body) {
        long now = System.currentTimeMillis();
        long position = mediaBase + (mediaSince < 0 ? 0 : now - mediaSince);
        if (path.startsWith("/media/play")) {
            mediaBase = 0;
            mediaSince = now;
        } else if (path.startsWith("/media/seek/")) {
            mediaBase = Long.parseLong(path.substring("/media/seek/".length()));
            mediaSince = mediaSince < 0 ? -1 : now;
        } else if (path.equals("/media/pause")) {
            mediaBase = position;
            mediaSince = -1;
        } else if (path.equals("/media/resume") && mediaSince < 0) {
            mediaSince = now;
        }
        return path.equals("/query/media/position") ? String.valueOf(position).getBytes(StandardCharsets.US_ASCII) : body;
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
    }
}
