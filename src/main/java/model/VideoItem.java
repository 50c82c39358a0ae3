/*
 * Describes a video by name, path, source and duration, plus a checked flag. source is final and
 * set only through the constructors; the no-argument one leaves it null and duration at 0.
 */
package model;

public final class VideoItem {
    public boolean checked;
    public long duration;
    public String name;
    public String path;
    public final String source;

    public VideoItem() {
        this.source = null;
    }

    public VideoItem(String name, String source, String path) {
        this.name = name;
        this.source = source;
        this.path = path;
    }

    public VideoItem(String name,String source ,String path, long duration) {
        this.name = name;
        this.source = source;
        this.path = path;
        this.duration = duration;
    }
}
