package app.transport;

import app.protocol.ProtocolException;

/**
 * The header block did not start as the header protocol requires; firstByte is the byte read.
 */
public final class ProtocolReadException extends ProtocolException {
    public final byte firstByte;

    public ProtocolReadException(byte firstByte) {
        super("Unexpected first byte of header block: " + firstByte);
        this.firstByte = firstByte;
    }
}
