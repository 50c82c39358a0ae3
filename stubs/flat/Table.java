// Stand-in for androidx.emoji2's flatbuffer Table (emoji2 is not in the build): one table in a
// little-endian flatbuffer, found at position in buffer.
package flat;

import java.nio.ByteBuffer;

public class Table {
    public ByteBuffer buffer;
    public int position;

    public Table(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of the field at vtableOffset from position, or 0 when the table lacks it. */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Start of the vector held in the field at vtableOffset (its first element). */
    public int vectorStart(int vtableOffset) {
        int at = fieldOffset(vtableOffset) + position;
        return at + buffer.getInt(at) + 4;
    }
}
