package config;

import java.util.Set;

/**
 * The scheduling of one priority: the delay before a send, the longest it may be put off, and
 * the conditions it waits for.
 */
public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
