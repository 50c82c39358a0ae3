package config;

/** The settings half of an image cache, handed to a CacheClient. */
public class CacheConfig {
}
