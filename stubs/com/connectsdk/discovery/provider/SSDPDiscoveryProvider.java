// Stand-in for Connect SDK's com.connectsdk.discovery.provider.SSDPDiscoveryProvider (the library is not
// served). Sends one SSDP M-SEARCH to the address in the system property "connectsdk.ssdp.address"
// ("host:port", the SSDP multicast group by default), then reads each answering device's description
// from the LOCATION it gave.
package com.connectsdk.discovery.provider;

import com.connectsdk.service.config.ServiceDescription;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike Connect SDK's provider, which searches again on a timer and reports services to
 * listeners, this one sends a single M-SEARCH for ssdp:all and blocks in search until the timeout,
 * then returns what it found.
 */
public class SSDPDiscoveryProvider {
    public static final String ADDRESS_PROPERTY = "connectsdk.ssdp.address";

    /** Search targets (ST) as devices answer them, and the service each one names. */
    private static final String[][] SERVICES = {
            {"roku:ecp", "Roku"}, {"webos", "webOS TV"}, {"dial", "DIAL"}, {"mediarenderer", "DLNA"}};

    public List<ServiceDescription> search(int timeoutMs) throws IOException {
        String[] address = System.getProperty(ADDRESS_PROPERTY, "239.255.255.250:1900").split(":");
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + address[0] + ":" + address[1]
                + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: ssdp:all\r\n\r\n";
        byte[] data = request.getBytes(StandardCharsets.US_ASCII);
        List<ServiceDescription> found = new ArrayList<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(address[0]), Integer.parseInt(address[1])));
            long deadline = System.currentTimeMillis() + timeoutMs;
            byte[] buffer = new byte[2048];
            while (System.currentTimeMillis() < deadline) {
                socket.setSoTimeout((int) Math.max(1, deadline - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String answer = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                String location = header(answer, "LOCATION");
                if (location == null) {
                    continue;
                }
                try {
                    found.add(describe(location, header(answer, "ST"), header(answer, "USN")));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return found;
    }

    private static String header(String answer, String name) {
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static ServiceDescription describe(String location, String st, String usn) throws IOException {
        URL url = new URL(location);
        String xml;
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            xml = out.toString("UTF-8");
        }
        ServiceDescription description = new ServiceDescription();
        description.ipAddress = url.getHost();
        description.port = url.getPort() == -1 ? 80 : url.getPort();
        description.friendlyName = element(xml, "friendlyName");
        description.modelName = element(xml, "modelName");
        description.manufacturer = element(xml, "manufacturer");
        String udn = element(xml, "UDN");
        description.uuid = udn != null ? udn : usn;
        description.serviceId = st;
        String target = st == null ? "" : st.toLowerCase(Locale.ROOT);
        // The service id comes from this fixed table rather than from the filters of registered
        // services as in the library: an ST containing "roku:ecp" becomes "Roku", and one matching
        // no entry stays as sent.
        for (String[] service : SERVICES) {
            if (target.contains(service[0])) {
                description.serviceId = service[1];
                break;
            }
        }
        return description;
    }

    private static String element(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
