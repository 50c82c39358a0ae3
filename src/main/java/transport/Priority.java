package transport;

/**
 * How soon a queued event should be sent; each priority gets its own scheduling config.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
