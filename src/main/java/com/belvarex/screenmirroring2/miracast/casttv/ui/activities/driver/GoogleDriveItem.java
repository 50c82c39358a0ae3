package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver;

/**
 * One file or folder of the user's Google Drive, with the fields of a Drive file record (id, name,
 * mimeType, thumbnailLink, size). isSelected marks the thumbnail shown on the cast screen.
 */
public class GoogleDriveItem {
    public String id;
    public String name;
    public String mimeType;
    public String thumbnailLink;
    public Long size;
    public boolean isSelected;

    public String getName() {
        return name;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public Long getSize() {
        return size;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
