/*
 * Exposes something's contents as a ByteBuffer through getBuffer.
 */
package frames;

import java.nio.ByteBuffer;

public interface FramePayload {
    ByteBuffer getBuffer();
}
