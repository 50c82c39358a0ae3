package frames;

import enums.Opcode;
import exceptions.ProtocolCloseException;
import util.Utf8Validator;

/**
 * Type 1 maps to continuation and 2 to text; any other value yields a binary opcode while dataType
 * keeps the raw value.
 */
public final class DataFrame extends ControlFrame {
    // 1 = continuation, 2 = text, anything else = binary
    public final int dataType;

    public DataFrame(int i) {
        super(i == 1 ? Opcode.CONTINUOUS : i == 2 ? Opcode.TEXT : Opcode.BINARY, 1);
        this.dataType = i;
    }

    @Override
    public final void validate() throws ProtocolCloseException {
        ProtocolCloseException protocolCloseException;
        switch (this.dataType) {
            case 2:
                super.validate();
                // Base checks run first; only type 2 payloads get the UTF-8 check.
                if (Utf8Validator.isValid(this.payload)) {
                    return;
                }
                protocolCloseException = new ProtocolCloseException(1007, "Received text is no valid utf8 string!");
                throw protocolCloseException;
            default:
                super.validate();
                return;
        }
    }
}
