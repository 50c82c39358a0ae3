package app.transport;

/**
 * Keys of ChannelCapabilities. PRIORITY holds an Integer; the two data-channel options hold a
 * Boolean (ordinals 0, 1 and 2 are read that way when capabilities are matched).
 */
public enum ChannelOption {
    PRIORITY,
    DATA_CHANNEL,
    DATA_CHANNEL_RELIABILITY
}
