/*
 * Holds one reply as a Serializable value: the ids and nicknames of the person replying and the
 * person replied to, the text, its date and an author flag. Most fields have both a getter and a
 * setter, so a reply can be built up field by field. replyUserId has only a getter, and
 * beReplyUserId has only a setter.
 */
package com.velsatia.zgxy.model.app;

import java.io.Serializable;

/**
 * A reply under a comment or a dynamic: who replied to whom, and the text.
 */
public class CommentReplyEntity implements Serializable {

    private int replyId;
    private int replyUserId;  // 回复人id
    private String replyNickName;  // 回复人昵称
    private int beReplyUserId;  // 被回复人id
    private String beReplyNickName;  // 被回复人昵称
    private String replyContent;
    /**
     * createDate is a plain string, and no format is enforced here.
     */
    private String createDate;
    /**
     * 1 when the reply is the logged-in user's own (it may then be deleted).
     */
    private int isAuthor;

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setBeReplyUserId(int beReplyUserId) {
        this.beReplyUserId = beReplyUserId;
    }

    public String getBeReplyNickName() {
        return beReplyNickName;
    }

    public void setBeReplyNickName(String beReplyNickName) {
        this.beReplyNickName = beReplyNickName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the int flag despite the "is" prefix, so compare it with 1 rather than using it as a
     * boolean.
     */
    public int isIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }
}
