/*
 * Mutable record of a track's path, title, artist and URL.
 */
package model;

public final class TrackInfo {
    public String path;
    public String title;
    public String artist;
    public String url;
}
