// Stand-in for androidx.emoji2's flatbuffer MetadataList (emoji2 is not in the build): the root
// table of the emoji metadata; field 6 holds the list of items.
package flat;

import java.nio.ByteBuffer;

public final class MetadataList extends Table {
    public MetadataList(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    /** The item table at index of the list in field 6. */
    public Table item(int index) {
        int element = vectorStart(6) + index * 4;
        return new Table(buffer, element + buffer.getInt(element));
    }
}
