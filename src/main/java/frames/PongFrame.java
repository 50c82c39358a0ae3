package frames;

import enums.Opcode;

public final class PongFrame extends ControlFrame {
    public PongFrame() {
        super(Opcode.PONG, 0);
    }

    public PongFrame(PingFrame pingFrame) {
        super(Opcode.PONG, 0);
        // Echoes the ping by sharing its payload reference; nothing is copied here.
        this.payload = pingFrame.payload;
    }
}
