package images;

import cache.CacheStore;
import config.CacheConfig;

/** An image cache's store and settings, from which BridgeAdapter (type 26) builds a CacheClient. */
public class ImageCache {
    public CacheStore store;
    public CacheConfig config;
}
