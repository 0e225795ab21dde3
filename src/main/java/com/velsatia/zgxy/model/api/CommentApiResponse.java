/*
 * Adds to the common reply the id and time the server assigned to the posted comment; both fields
 * are read-only here.
 */
package com.velsatia.zgxy.model.api;

/**
 * Reply to posting a comment or a reply: the new comment's id and time.
 */
public class CommentApiResponse extends ApiResponse {

    private int commentId;
    private String commentTime;

    public int getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
