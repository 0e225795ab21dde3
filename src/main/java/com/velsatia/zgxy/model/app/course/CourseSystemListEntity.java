/*
 * One node of a catalog tree that nests to any depth through its own type; with only getters,
 * outside code reads the tree but cannot build it.
 */
package com.velsatia.zgxy.model.app.course;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the course system (catalog) tree; its children are the next level.
 */
public class CourseSystemListEntity implements Serializable {

    private int id;  // 目录id
    private String text;  // 目录名称
    private List<CourseSystemListEntity> children;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * Null when never set, as at a leaf, so check it before walking the levels recursively.
     */
    public List<CourseSystemListEntity> getChildren() {
        return children;
    }
}
