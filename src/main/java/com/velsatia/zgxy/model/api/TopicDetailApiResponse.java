/*
 * Holds one discussion topic's detail in a single response: its id, title, content, counters, an
 * author flag, image strings, the posting user and its comments. Nothing here computes or checks
 * anything, so values such as commentTotal and the size of commentList are each set separately.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.home.CommentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:讨论帖子详情
 */
public class TopicDetailApiResponse extends ApiResponse {

    private int topicId;
    /**
     * commentTotal is stored on its own and is not derived from commentList, so the two can differ
     * if only one is set.
     */
    private int commentTotal;
    private String topicTitle;
    private String topicContent;
    private int alreadyZan;
    private int zanTotal;
    /**
     * modifiedDate is kept as an unparsed String.
     */
    private String modifiedDate;
    /**
     * isAuthor and alreadyZan are ints with no named values defined here; both read 0 when never
     * set.
     */
    private int isAuthor;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and the
     * getter hands back that same concrete list.
     */
    private ArrayList<String> topicImgList;

    private UserEntity userEntity;

    private List<CommentEntity> commentList;


    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public ArrayList<String> getTopicImgList() {
        return topicImgList;
    }

    public void setTopicImgList(ArrayList<String> topicImgList) {
        this.topicImgList = topicImgList;
    }

    public List<CommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentEntity> commentList) {
        this.commentList = commentList;
    }
}
