package cache;

/** The store half of an image cache, handed to a CacheClient. */
public class CacheStore {
}
