/*
 * Pairs an id with a name; both are set once in the constructor and only read afterwards, since
 * there are no setters.
 */
package com.velsatia.zgxy.model.app;

import java.io.Serializable;

/**
 * A tag: a collect tag of the user, or a tab built from a type (id and name).
 */
public class TagEntity implements Serializable {

    private int tagId;
    private String tagName;

    public TagEntity(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
