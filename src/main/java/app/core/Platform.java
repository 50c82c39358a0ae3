package app.core;

/**
 * Marker for the parts of the discovery platform that are registered and looked up by class.
 */
public interface Platform {
}
