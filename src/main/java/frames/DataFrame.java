/*
 * Data frames are built with frame type 1, so the parent adds no flag checks, and only text frames
 * have their payload checked as UTF-8.
 */
package frames;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.util.Charsetfunctions;

public final class DataFrame extends ControlFrame {
    // 1 = continuation, 2 = text, anything else = binary
    public final int dataType;

    public DataFrame(int i) {
        super(i == 1 ? Opcode.CONTINUOUS : i == 2 ? Opcode.TEXT : Opcode.BINARY, 1);
        this.dataType = i;
    }

    @Override
    public final void isValid() throws InvalidDataException {
        InvalidDataException protocolCloseException;
        switch (this.dataType) {
            case 2:
                super.isValid();
                if (Charsetfunctions.isValidUTF8(getPayloadData())) {
                    return;
                }
                // 1007 is the RFC 6455 close code for data that doesn't match the message type.
                protocolCloseException = new InvalidDataException(1007, "Received text is no valid utf8 string!");
                throw protocolCloseException;
            default:
                super.isValid();
                return;
        }
    }
}
