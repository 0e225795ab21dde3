/*
 * Holds one topic as a plain data object: title, date and body text, like and comment counts, a
 * flag for whether the current user liked it, the posting user and a list of image strings. Each
 * getter and setter stores or returns its field as is, with no checks.
 */
package com.velsatia.zgxy.model.app.group;

import com.velsatia.zgxy.model.app.UserEntity;

import java.util.ArrayList;

public class TopicListEntity {
    private int topicId;
    private String topicTitle;//	string 标题
    /**
     * Kept as text, so no date parsing or validation happens here.
     */
    private String modifiedDate;//	string	发布日期
    private String topicContent;//	string	内容主体
    private int zanTotal;//	int	点赞用户总数
    /**
     * An int rather than a boolean, so callers compare it to numbers. Nothing here keeps it in
     * step with zanTotal.
     */
    private int alreadyZan;//	int	是否点赞
    private int commentTotal;//	int	评论总数
    private UserEntity userEntity;//	发布用户
    /**
     * Declared as ArrayList rather than List, so the setter takes only that class. The field stays
     * null until set.
     */
    private ArrayList<String> topicImgList;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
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

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<String> getTopicImgList() {
        return topicImgList;
    }

    public void setTopicImgList(ArrayList<String> topicImgList) {
        this.topicImgList = topicImgList;
    }
}
