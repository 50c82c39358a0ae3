/*
 * Plain mutable record of a media file's name, path, URL and selection flag.
 */
package model;

public final class MediaFile {
    public String name;
    public String path;
    public boolean selected;
    public String url;
}
