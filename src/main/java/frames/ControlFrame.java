/*
 * Base WebSocket frame that adds a frame-type flag to FramedataImpl1. Type 0 frames must have FIN
 * set and all three RSV bits clear, or validation throws InvalidFrameException. Type 1 frames get
 * no checks here.
 */
package frames;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidFrameException;
import org.java_websocket.framing.FramedataImpl1;

public abstract class ControlFrame extends FramedataImpl1 {
    // 0 = control frame (strict flag checks), 1 = data frame
    public final int frameType;

    public ControlFrame(Opcode opcode, int i) {
        super(opcode);
        this.frameType = i;
    }

    @Override
    public void isValid() throws InvalidDataException {
        // Checks run FIN, RSV1, RSV2, RSV3 in that order, so only the first violation is reported;
        // any other frameType returns without a check.
        switch (this.frameType) {
            case 0:
                if (!isFin()) {
                    throw new InvalidFrameException("Control frame can't have fin==false set");
                } else if (isRSV1()) {
                    throw new InvalidFrameException("Control frame can't have rsv1==true set");
                } else if (isRSV2()) {
                    throw new InvalidFrameException("Control frame can't have rsv2==true set");
                } else if (isRSV3()) {
                    throw new InvalidFrameException("Control frame can't have rsv3==true set");
                } else {
                    return;
                }
        }
    }
}
