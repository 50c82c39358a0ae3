package app.castlist;

/**
 * Host of the Samsung channel rows of a ChannelListAdapter: taps launch through its fragment.
 */
public final class ChannelsHost {
    public final ChannelsFragment fragment;

    public ChannelsHost(ChannelsFragment fragment) {
        this.fragment = fragment;
    }
}
