package app.transport;

/** A failure while securing transport data (e.g. the HMAC of EncryptionUtil), with its cause. */
public class TransportException extends Exception {
    public TransportException(Throwable cause) {
        super(cause);
    }
}
