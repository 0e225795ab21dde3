/*
 * Holds one note together with the current user's like, collect and share state and the ids of
 * those actions. It is Serializable so it can be passed whole. The already* fields are int flags
 * kept beside zanId and collectId. Nothing here keeps a flag, its id and zanTotal in step, so code
 * changing one must update the others itself. Every accessor stores or returns its field as is.
 */
package com.velsatia.zgxy.model.app.mine;

import java.io.Serializable;

public class MineNoteEntity implements Serializable {
    private int noteId;
    private String createDate;
    private String noteType;//	题库分类
    private String content;//	课程名称或题库名称
    private String title;//	string	笔记标题
    private int alreadyZan;//	int	是否点赞
    private int alreadyCollect;//	int	是否已经收藏
    private int alreadyShare;//	是否已经分享
    /**
     * One id field serves both kinds of target, so noteType is needed to tell which one it names.
     */
    private int targetId;//	Int	课程章节或题库id
    private int zanId;//	number	点赞id
    private int collectId;// number 	收藏id
    private int shareId;

    /**
     * An int flag. The object keeps all its data whatever this value is.
     */
    private int isDelete;//是否删除
    /**
     * Uses 1 and -1, so the default 0 of an unset field matches neither.
     */
    private int isAuthor;//是否是自己本人的笔记，是:1，否:-1
    /**
     * Not recounted from alreadyZan here. A caller that toggles a like must adjust this count too.
     */
    private int zanTotal;//点赞总数
    public int getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public int getAlreadyCollect() {
        return alreadyCollect;
    }

    public void setAlreadyCollect(int alreadyCollect) {
        this.alreadyCollect = alreadyCollect;
    }


    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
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

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }
}
