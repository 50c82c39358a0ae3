package app.exception;

/**
 * A failed connection attempt that may succeed on another try or channel; wrappedException is the
 * failure itself.
 */
public class RetryableException extends Exception {
    public final Exception wrappedException;

    public RetryableException(Exception wrappedException) {
        super(wrappedException);
        this.wrappedException = wrappedException;
    }
}
