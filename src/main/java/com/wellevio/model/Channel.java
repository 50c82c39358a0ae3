/*
 * Plain holder of an installed app's id, title, type and version, each set one by one by whatever
 * reads the app list. No field is checked or defaulted, so any field left unset reads back as
 * null.
 */
package com.wellevio.model;

/**
 * One app installed on the Roku device, as listed by /query/apps.
 */
public class Channel {

    private String id;
    private String title;
    private String type;
    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
