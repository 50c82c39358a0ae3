package network;

import java.util.regex.Pattern;

/** A dotted IPv4 address such as 192.168.1.20, each part 0 to 255. */
public final class NetworkAddresses {
    public static final Pattern ADDRESS_PATTERN = Pattern.compile(
            "((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])");

    private NetworkAddresses() {
    }
}
