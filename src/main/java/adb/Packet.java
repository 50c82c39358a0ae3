/*
 * Reads one message from a stream: exactly 24 header bytes decoded as six little-endian ints, then
 * a payload of the stated length.
 */
package adb;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One ADB message as read from the device.
 */
public final class Packet {
    public int command;
    public int arg0;
    public int arg1;
    public int dataLength;
    public int dataChecksum;
    public int magic;
    public byte[] payload;

    public static Packet read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] header = new byte[24];
        // readFully blocks until all 24 bytes arrive and throws EOFException if the stream ends
        // first.
        data.readFully(header);
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        Packet packet = new Packet();
        packet.command = buffer.getInt();
        packet.arg0 = buffer.getInt();
        packet.arg1 = buffer.getInt();
        packet.dataLength = buffer.getInt();
        packet.dataChecksum = buffer.getInt();
        packet.magic = buffer.getInt();
        packet.payload = new byte[packet.dataLength];
        // A zero length leaves an empty array and reads nothing more; the checksum and magic are
        // kept as read.
        if (packet.dataLength > 0) {
            data.readFully(packet.payload);
        }
        return packet;
    }
}
