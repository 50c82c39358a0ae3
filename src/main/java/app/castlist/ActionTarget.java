package app.castlist;

/**
 * Host of the app rows of a ChannelListAdapter (LG apps).
 */
public interface ActionTarget {
}
