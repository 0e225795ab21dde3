/*
 * One comment made by the user, together with the share it belongs to, all read-only.
 */
package com.velsatia.zgxy.model.app.schoolmate;

import java.io.Serializable;

/**
 * A comment of the user's, with the share it was made on.
 */
public class SchoolmateCommentEntity implements Serializable {

    private String commentContent;
    private String createDate;
    private SchoolmateShareEntity shareEntity;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Null when no share was supplied, so check it before reading its id or title.
     */
    public SchoolmateShareEntity getShareEntity() {
        return shareEntity;
    }
}
