package registrar;

import java.util.HashMap;

/**
 * An external channel offered to discovery under an explorer id. ALIASES maps a channel id to its
 * explorer id; channels without an entry get no explorer.
 */
public final class ServiceAlias {
    public static final HashMap<String, String> ALIASES = new HashMap<String, String>();

    public final String key;
    public final String alias;

    public ServiceAlias(String key, String alias) {
        this.key = key;
        this.alias = alias;
    }
}
