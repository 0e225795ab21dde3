/*
 * Bundles one dynamic with its author, images, praise state and replies as mutable fields.
 * Identity and visibility flags are read-only, while content, author, praise and reply fields have
 * setters. This lets a detail screen edit its copy and hand the changes back.
 */
package com.velsatia.zgxy.model.app.schoolmate;

import com.velsatia.zgxy.model.app.CommentReplyEntity;
import com.velsatia.zgxy.model.app.UserEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic (share) of the classmates' circle, with its praise and replies; passed to the detail
 * screen under "content".
 */
public class SchoolmateDynamicEntity implements Serializable {

    private int shareId;
    /**
     * D dynamic, N note, C course, Q question.
     */
    private String targetType;
    private int targetId;  // 分享对象id
    private String title;
    private String content;
    private String createDate;
    private UserEntity userEntity;
    /**
     * A concrete ArrayList, which is Serializable, so the images survive serialization; the setter
     * stores the caller's list itself, not a copy.
     */
    private ArrayList<String> shareImgList;
    /**
     * 1 when the dynamic is the logged-in user's own.
     */
    private int isAuthor;
    /**
     * isAllowLearn, isDelete and isPublic have getters only, so they stay as created.
     */
    private int isAllowLearn;
    private int isDelete;
    private int isPublic;
    /**
     * 1 when the user has praised it.
     */
    private int alreadyZan;
    private int zanId;
    private int zanTotal;
    /**
     * Keep this in step with zanTotal and alreadyZan. For a dynamic showing zanTotal 3, praising
     * moves alreadyZan from 0 to 1 and zanTotal from 3 to 4, and adds the user here.
     */
    private ArrayList<UserEntity> zanList;  // 点赞人
    private int commentTotal;
    /**
     * Declared as List, so serializing this object works only if the list actually stored is
     * Serializable, as ArrayList is.
     */
    private List<CommentReplyEntity> replyList;

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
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

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public ArrayList<String> getShareImgList() {
        return shareImgList;
    }

    public void setShareImgList(ArrayList<String> shareImgList) {
        this.shareImgList = shareImgList;
    }

    /**
     * Returns the int flag despite the is prefix; compare it with 1.
     */
    public int isIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getIsAllowLearn() {
        return isAllowLearn;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    /**
     * No getter exists, so the value set here cannot be read back through this class.
     */
    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public ArrayList<UserEntity> getZanList() {
        return zanList;
    }

    public void setZanList(ArrayList<UserEntity> zanList) {
        this.zanList = zanList;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    /**
     * Nothing here derives this from replyList's size, so adding a reply locally means setting
     * this as well.
     */
    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public List<CommentReplyEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
