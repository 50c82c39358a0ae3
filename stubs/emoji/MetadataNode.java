// Stand-in for androidx.emoji2's MetadataRepo.Node (internal to emoji2, which is not in the build):
// a trie node keyed by code point; the node at the end of a sequence holds its metadata.
package emoji;

import android.util.SparseArray;

public final class MetadataNode {
    public final SparseArray<MetadataNode> children;
    public EmojiMetadata data;

    public MetadataNode(int defaultChildrenSize) {
        this.children = new SparseArray<>(defaultChildrenSize);
    }

    /** Puts data under its code points start..end (inclusive). */
    public void a(EmojiMetadata data, int start, int end) {
        int codepoint = data.codepointAt(start);
        MetadataNode node = children.get(codepoint);
        if (node == null) {
            node = new MetadataNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(data, start + 1, end);
        } else {
            node.data = data;
        }
    }
}
