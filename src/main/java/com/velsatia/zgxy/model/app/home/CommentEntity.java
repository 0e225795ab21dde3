/*
 * One comment with its author, praise state and a first slice of replies. Every field has a
 * setter, so a screen can edit a comment in place or build one locally after posting.
 */
package com.velsatia.zgxy.model.app.home;

import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment with its first replies.
 */
public class CommentEntity implements Serializable {

    private int commentId;
    private String content;
    private String createDate;
    private int zanTotal;
    /**
     * 1 when the user has praised it.
     */
    private int alreadyZan;
    /**
     * The full reply count, which can be larger than replyList holds.
     */
    private int replyTotal;
    private UserEntity userEntity;  // 评论人
    /**
     * Holds only the first replies, so its size can be below replyTotal; for example, 2 listed
     * with replyTotal 7 means 5 more exist elsewhere.
     */
    private List<CommentReplyEntity> replyList;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    /**
     * Set this together with zanTotal: praising moves the pair from 0 and 4 to 1 and 5.
     */
    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getReplyTotal() {
        return replyTotal;
    }

    /**
     * Adding a reply locally means raising this count too; appending to replyList alone leaves the
     * total stale.
     */
    public void setReplyTotal(int replyTotal) {
        this.replyTotal = replyTotal;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * this comment.
     */
    public void setReplyList(List<CommentReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
