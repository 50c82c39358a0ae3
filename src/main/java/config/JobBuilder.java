package config;

import java.util.Set;

/**
 * Builds the ConfigValue of one priority: the delay before a send, the longest it may be put off,
 * and the conditions it waits for.
 */
public final class JobBuilder {
    public final int kind;
    public Long delta;
    public Long maxAllowedDelay;
    public Set flags;

    public JobBuilder(int kind) {
        this.kind = kind;
    }

    /** Throws IllegalStateException naming each value that was never set. */
    public ConfigValue build() {
        String missing = "";
        if (delta == null) {
            missing = " delta";
        }
        if (maxAllowedDelay == null) {
            missing = missing + " maxAllowedDelay";
        }
        if (flags == null) {
            missing = missing + " flags";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ConfigValue(delta, maxAllowedDelay, flags);
    }
}
