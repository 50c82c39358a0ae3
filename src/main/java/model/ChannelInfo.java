package model;

public final class ChannelInfo {
    public String name;

    public final String getName() {
        return null;
    }

    @Override
    public final String toString() {
        return String.valueOf(getName()) + " " + this.name;
    }
}
