package app.exception;

import org.apache.thrift.transport.TTransportException;

/**
 * A failed connection of the RPC stack; getType() gives the stack's error code (e.g. 650 bad
 * request, 1003 service not found, 1006 callback unreachable).
 */
public class ConnectionException extends TTransportException {
    public ConnectionException(int type) {
        super(type);
    }

    public ConnectionException(int type, String message) {
        super(type, message);
    }

    public ConnectionException(int type, Throwable cause) {
        super(type, cause);
    }
}
