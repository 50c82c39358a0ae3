// Stand-in for androidx.emoji2's EmojiMetadata (internal to emoji2, which is not in the build): one
// item of the metadata list held in the repo's source slot.
package emoji;

import flat.MetadataList;
import flat.Table;
import work.model.InterstitialAdHolder;

public final class EmojiMetadata {
    public final InterstitialAdHolder repo;
    public final int index;

    public EmojiMetadata(InterstitialAdHolder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The item's table. */
    public Table c() {
        return ((MetadataList) repo.source).item(index);
    }

    /** The number of code points of the item (the vector in field 16), 0 when absent. */
    public int b() {
        Table item = c();
        int offset = item.fieldOffset(16);
        return offset != 0 ? item.buffer.getInt(offset + item.position + item.buffer.getInt(offset + item.position)) : 0;
    }

    public int codepointAt(int i) {
        Table item = c();
        return item.fieldOffset(16) != 0 ? item.buffer.getInt(item.vectorStart(16) + i * 4) : 0;
    }
}
