package videos;

/** A video found online: its title, thumbnail and quality label. */
public final class VideoItem {
    public String title;
    public String thumbnailUrl;
    public String quality;
}
