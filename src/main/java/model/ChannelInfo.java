package model;

public final class ChannelInfo {
    public String name;
    /** The stream address that follows the entry's #EXTINF line in the playlist. */
    public String url;

    public final String getName() {
        return null;
    }

    @Override
    public final String toString() {
        return String.valueOf(getName()) + " " + this.name;
    }
}
