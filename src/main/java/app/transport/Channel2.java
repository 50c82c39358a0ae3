package app.transport;

/**
 * A communication channel of the RPC stack: the in-process channels (AccessRequest) and the
 * external channel factories (ChannelFactory). Channels are ordered by their capabilities.
 */
public interface Channel2 {
    ChannelCapabilities getCapabilities();

    String getChannelId();

    boolean isEnabled();
}
