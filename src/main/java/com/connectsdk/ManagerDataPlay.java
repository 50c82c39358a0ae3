/*
 * A lazily created single instance carries the current cast item's title, path, type, thumbnail,
 * position and duration in public fields, plus four lists reached through getters and setters.
 * Writers and readers share this one object, so a value stays until it is overwritten.
 */
package com.connectsdk;

import java.util.ArrayList;

/**
 * Holds what the cast player is to play: the screens that start it fill these fields and lists,
 * and CastMediaActivity reads them back.
 */
public class ManagerDataPlay {
    private static ManagerDataPlay sManagerDataPlay;
    public String titleCast;
    public String pathCast;
    public String typeCast;
    public String thumbCast;
    public int currentPosCast;
    public Long duration;
    /**
     * Each list is null until its setter runs, so its getter returns null before then.
     */
    private ArrayList listMedia;
    private ArrayList listDriver;
    private ArrayList listPhotoOnl;
    private ArrayList listAudio;

    public static ManagerDataPlay getInstance() {
        // Built on the first call; every later call returns that same object.
        if (sManagerDataPlay == null) {
            sManagerDataPlay = new ManagerDataPlay();
        }
        return sManagerDataPlay;
    }

    public ArrayList getListMedia() {
        return listMedia;
    }

    public void setListMedia(ArrayList listMedia) {
        // Keeps the caller's list itself, so the caller's later edits show through the getter.
        this.listMedia = listMedia;
    }

    public ArrayList getListDriver() {
        return listDriver;
    }

    public void setListDriver(ArrayList listDriver) {
        this.listDriver = listDriver;
    }

    public ArrayList getListPhotoOnl() {
        return listPhotoOnl;
    }

    public void setListPhotoOnl(ArrayList listPhotoOnl) {
        this.listPhotoOnl = listPhotoOnl;
    }

    public ArrayList getListAudio() {
        return listAudio;
    }

    public void setListAudio(ArrayList listAudio) {
        this.listAudio = listAudio;
    }
}
