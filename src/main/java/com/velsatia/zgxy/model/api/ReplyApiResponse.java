/*
 * Adds a CommentReplyEntity list to the common code and text; nothing here sets it.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.CommentReplyEntity;

import java.util.List;

/**
 * The rest of a comment's replies.
 */
public class ReplyApiResponse extends ApiResponse {

    private List<CommentReplyEntity> replyList;

    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }
}
