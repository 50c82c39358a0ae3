package builders;

import java.util.HashMap;

/**
 * Collects a scheduler config: the value for each priority and the clock it runs on.
 */
public final class ConfigBuilder {
    public final int kind;
    public Object values = new HashMap();
    public Object clock;

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
