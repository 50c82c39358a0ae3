/*
 * Ping control frame; type 0 applies ControlFrame's FIN and RSV checks.
 */
package frames;

import org.java_websocket.enums.Opcode;

public final class PingFrame extends ControlFrame {
    public PingFrame() {
        super(Opcode.PING, 0);
    }
}
