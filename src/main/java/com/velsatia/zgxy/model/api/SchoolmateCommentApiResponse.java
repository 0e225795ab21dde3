/*
 * Wraps a list of SchoolmateCommentEntity items as commentList; the getter returns the same list
 * the setter stored, or null if none was.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.schoolmate.SchoolmateCommentEntity;

import java.util.List;

public class SchoolmateCommentApiResponse extends ApiResponse {

    private List<SchoolmateCommentEntity> commentList;

    public List<SchoolmateCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<SchoolmateCommentEntity> commentList) {
        this.commentList = commentList;
    }
}
