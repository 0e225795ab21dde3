/*
 * One entry in a user's share list, read-only. It has the same type codes as
 * SchoolmateDynamicEntity but carries no praise or reply data.
 */
package com.velsatia.zgxy.model.app.schoolmate;

import java.io.Serializable;
import java.util.List;

/**
 * A share in a user's list of shares.
 */
public class SchoolmateShareListEntity implements Serializable {

    private int shareId;
    /**
     * D dynamic, N note, C course, Q question.
     */
    private String targetType;
    private String title;
    private String content;
    private String createDate;
    /**
     * Null when never set, and declared as List rather than ArrayList, so the concrete type
     * depends on whoever filled it.
     */
    private List<String> shareImgList;

    public int getShareId() {
        return shareId;
    }

    /**
     * Compare with equals against the one-letter codes listed for the field.
     */
    public String getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getShareImgList() {
        return shareImgList;
    }
}
