/*
 * One announcement with its comment and praise counts. Only the icon and the praise pair have
 * setters, so a detail screen can change the praise state before passing the object back.
 */
package com.velsatia.zgxy.model.app.home;

import java.io.Serializable;

/**
 * An announcement; the detail screen hands it back to the list as a result.
 */
public class AnnounceEntity implements Serializable {

    private int announceId;
    private String title;
    private String icon;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String modifiedDate;
    /**
     * Path of the page, relative to ApiConstants.API_URL.
     */
    private String announceUrl;
    private int commentTotal;
    private int zanTotal;
    /**
     * 1 when the user has praised it.
     */
    private int alreadyZan;

    public int getAnnounceId() {
        return announceId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Returns the relative path as stored; it is not a full URL until the base is put in front of
     * it.
     */
    public String getAnnounceUrl() {
        return announceUrl;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    /**
     * Change this together with alreadyZan: praising when the row shows 0 and 5 should leave 1 and
     * 6, so the count matches the flag.
     */
    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }
}
