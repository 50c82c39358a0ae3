package frames;

import enums.Opcode;
import exceptions.ProtocolCloseException;
import exceptions.ProtocolException;

/**
 * Validation depends on frameType: 0 enforces the control-frame flag rules, and any other value
 * passes without checks.
 */
public abstract class ControlFrame extends FrameBase {
    // 0 = control frame (strict flag checks), 1 = data frame
    public final int frameType;

    public ControlFrame(Opcode opcode, int i) {
        super(opcode);
        this.frameType = i;
    }

    @Override
    public void validate() throws ProtocolCloseException {
        switch (this.frameType) {
            case 0:
                // Checks stop at the first failing flag: fin must be set and all three rsv bits
                // clear.
                if (!this.fin) {
                    throw new ProtocolException("Control frame can't have fin==false set");
                } else if (this.rsv1) {
                    throw new ProtocolException("Control frame can't have rsv1==true set");
                } else if (this.rsv2) {
                    throw new ProtocolException("Control frame can't have rsv2==true set");
                } else if (this.rsv3) {
                    throw new ProtocolException("Control frame can't have rsv3==true set");
                } else {
                    return;
                }
        }
    }
}
