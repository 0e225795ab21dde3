/*
 * Adds one page's CommentEntity list to the common code and text; there is no setter.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.home.CommentEntity;

import java.util.List;

/**
 * A page of comments.
 */
public class CommentListApiResponse extends ApiResponse {

    private List<CommentEntity> commentList;

    public List<CommentEntity> getCommentList() {
        return commentList;
    }
}
