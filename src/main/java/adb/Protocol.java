package adb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * ADB wire format: a 24-byte little-endian header (command, arg0, arg1, payload length, payload
 * byte sum, command ^ 0xFFFFFFFF) followed by the payload.
 */
public final class Protocol {
    public static final int CMD_CNXN = 0x4e584e43;
    public static final int CMD_AUTH = 0x48545541;
    public static final int CMD_OPEN = 0x4e45504f;
    public static final int CMD_OKAY = 0x59414b4f;
    public static final int CMD_CLSE = 0x45534c43;
    public static final int CMD_WRTE = 0x45545257;
    public static final int VERSION = 0x01000000;
    public static final int MAX_PAYLOAD = 4096;

    /** The CNXN payload that names this side as a host. */
    public static final byte[] BYTES = "host::\0".getBytes();

    public static int checksum(byte[] payload) {
        int sum = 0;
        if (payload != null) {
            for (byte b : payload) {
                sum += b & 0xFF;
            }
        }
        return sum;
    }

    public static byte[] pack(int command, int arg0, int arg1, byte[] payload) {
        int length = payload == null ? 0 : payload.length;
        ByteBuffer buffer = ByteBuffer.allocate(24 + length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(command);
        buffer.putInt(arg0);
        buffer.putInt(arg1);
        buffer.putInt(length);
        buffer.putInt(checksum(payload));
        buffer.putInt(~command);
        if (length > 0) {
            buffer.put(payload);
        }
        return buffer.array();
    }
}
