package adb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The ADB wire format: command codes and the 24-byte little-endian message header. */
public final class Protocol {
    public static final int CNXN = 0x4e584e43;
    public static final int AUTH = 0x48545541;
    public static final int OPEN = 0x4e45504f;
    public static final int OKAY = 0x59414b4f;
    public static final int WRTE = 0x45545257;
    public static final int CLSE = 0x45534c43;
    public static final int VERSION = 0x01000000;
    public static final int MAX_DATA = 4096;
    /** The payload of this host's CNXN message. */
    public static final byte[] BYTES = "host::\0".getBytes();

    private Protocol() {
    }

    /** One message: header (command, arg0, arg1, length, checksum, magic) followed by the payload. */
    public static byte[] pack(int command, int arg0, int arg1, byte[] payload) {
        int length = payload == null ? 0 : payload.length;
        ByteBuffer buffer = ByteBuffer.allocate(24 + length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(command).putInt(arg0).putInt(arg1).putInt(length).putInt(checksum(payload)).putInt(~command);
        if (payload != null) {
            buffer.put(payload);
        }
        return buffer.array();
    }

    /** The sum of the payload's bytes read as unsigned values. */
    public static int checksum(byte[] payload) {
        int sum = 0;
        if (payload != null) {
            for (byte b : payload) {
                sum += b & 0xff;
            }
        }
        return sum;
    }
}
