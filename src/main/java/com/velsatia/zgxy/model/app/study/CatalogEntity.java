/*
 * Holds one catalog's name, id, image, creation date and course count as plain fields with getters
 * and setters, and implements Serializable so whole instances can go through Java serialization.
 */
package com.velsatia.zgxy.model.app.study;

import java.io.Serializable;

/**
 * 目录
 */
public class CatalogEntity implements Serializable {
    private String catalogName;
    private String catalogCreateDate;
    /**
     * The int fields catalogId and courseTotal default to 0 when never set, so a 0 cannot be told
     * apart from a missing value.
     */
    private int catalogId;
    private String catalogImg;
    private int courseTotal;

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogCreateDate() {
        return catalogCreateDate;
    }

    public void setCatalogCreateDate(String catalogCreateDate) {
        this.catalogCreateDate = catalogCreateDate;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogImg() {
        return catalogImg;
    }

    public void setCatalogImg(String catalogImg) {
        this.catalogImg = catalogImg;
    }

    public int getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }
}
