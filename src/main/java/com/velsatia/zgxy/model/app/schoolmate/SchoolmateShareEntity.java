/*
 * Holds the id, title and image of a share, read-only.
 */
package com.velsatia.zgxy.model.app.schoolmate;

import java.io.Serializable;

/**
 * The share a comment was made on.
 */
public class SchoolmateShareEntity implements Serializable {

    private int shareId;
    private String shareTitle;
    private String shareImg;

    public int getShareId() {
        return shareId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * An image reference kept as a string; loading it is left to the caller.
     */
    public String getShareImg() {
        return shareImg;
    }
}
