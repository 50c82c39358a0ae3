package app.transport;

/**
 * Key under which a token (authentication) handler is registered with the transport registry.
 * No implementation is built, so the registry never holds one.
 */
public interface TokenHandler {
}
