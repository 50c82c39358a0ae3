package session;

/**
 * The current screen session; callback is the listener that is told about it, cleared when the
 * cast screen closes.
 */
public final class ScreenSession {
    public static Object callback;
}
