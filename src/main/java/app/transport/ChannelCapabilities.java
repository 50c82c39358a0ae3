package app.transport;

import java.util.HashMap;

/**
 * The options a channel offers. Channels are ranked by their PRIORITY option, 0 when unset.
 */
public final class ChannelCapabilities {
    public final HashMap<ChannelOption, Object> options = new HashMap<>();

    public final int getPriority() {
        Object priority = options.get(ChannelOption.PRIORITY);
        return (priority instanceof Integer) ? (Integer) priority : 0;
    }
}
