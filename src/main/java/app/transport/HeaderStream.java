package app.transport;

import app.protocol.ProtocolException;

import java.nio.charset.StandardCharsets;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * Reads and writes the HTTP-like header block that opens a connection, directly on the base
 * transport. Mode 0 is the client's request ("POST ..."), mode 1 the server's response
 * ("HTTP/..."). A block ends with an empty line (CRLF CRLF).
 */
public final class HeaderStream {
    private static final int MAX_HEADER_LENGTH = 16384;

    public final TTransport transport;
    public final int mode;

    public HeaderStream(TTransport transport, int mode) {
        this.transport = transport;
        this.mode = mode;
    }

    public final void writeString(String headers) throws TTransportException, ProtocolException {
        for (int i = 0; i < headers.length(); i++) {
            if (headers.charAt(i) > 127) {
                throw new ProtocolException("Header block is not ASCII");
            }
        }
        byte[] bytes = headers.getBytes(StandardCharsets.US_ASCII);
        transport.write(bytes, 0, bytes.length);
    }

    public final String readString() throws TTransportException, ProtocolException {
        StringBuilder block = new StringBuilder(256);
        byte[] one = new byte[1];
        while (true) {
            int count;
            try {
                count = transport.read(one, 0, 1);
            } catch (TTransportException e) {
                if (e.getType() != TTransportException.END_OF_FILE) {
                    throw e;
                }
                count = -1;
            }
            if (count < 1) {
                // End of file: the remote side ended the connection inside the header block.
                throw new TTransportException(TTransportException.END_OF_FILE, "Connection closed before the header block ended");
            }
            if (block.length() == 0 && one[0] != (mode == 0 ? 'P' : 'H')) {
                throw new ProtocolReadException(one[0]);
            }
            block.append((char) (one[0] & 0xff));
            int length = block.length();
            if (length >= 4 && block.charAt(length - 4) == '\r' && block.charAt(length - 3) == '\n'
                    && block.charAt(length - 2) == '\r' && block.charAt(length - 1) == '\n') {
                return block.toString();
            }
            if (length > MAX_HEADER_LENGTH) {
                throw new ProtocolException("Header block too long");
            }
        }
    }
}
