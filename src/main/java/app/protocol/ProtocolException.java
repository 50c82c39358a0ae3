package app.protocol;

import org.apache.thrift.TException;

/**
 * The connection headers exchanged before a call could not be read or written as the header
 * protocol requires.
 */
public class ProtocolException extends TException {
    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
