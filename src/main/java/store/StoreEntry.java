package store;

/** A stored entry that a kind 9 TaggedAdapter wraps. */
public class StoreEntry {
}
