/*
 * Pong control frame, empty or echoing a ping's payload, validated like other control frames.
 */
package frames;

import org.java_websocket.enums.Opcode;

public final class PongFrame extends ControlFrame {
    public PongFrame() {
        super(Opcode.PONG, 0);
    }

    public PongFrame(PingFrame pingFrame) {
        super(Opcode.PONG, 0);
        setPayload(pingFrame.getPayloadData());
    }
}
