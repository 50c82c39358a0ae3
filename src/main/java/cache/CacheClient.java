package cache;

import config.CacheConfig;

/** A client of one image cache: its store and its settings. */
public class CacheClient {
    public final CacheStore store;
    public final CacheConfig config;

    public CacheClient(CacheStore store, CacheConfig config) {
        this.store = store;
        this.config = config;
    }
}
