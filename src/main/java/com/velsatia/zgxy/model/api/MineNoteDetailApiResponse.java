/*
 * Holds the flat fields of one note detail response: ids, title, content, counters, several int
 * flags and the noteType and createDate strings. Every field has a plain getter and setter with no
 * checks or derived values, so the fields never keep in step with each other on their own.
 */
package com.velsatia.zgxy.model.api;

public class MineNoteDetailApiResponse extends ApiResponse {

    private int noteId;
    /**
     * All int fields are primitives, so a field never set reads as 0, and that cannot be told
     * apart from a 0 that was actually set.
     */
    private int targetId;
    private String title;
    private String content;
    private int shareId;
    private int alreadyShare;
    /**
     * zanTotal is a separate count from alreadyZan and zanId; setting one does not update the
     * others, so the caller must keep them consistent.
     */
    private int zanTotal;
    private int zanId;
    private int alreadyZan;
    private int alreadyCollect;
    private int collectId;
    private String noteType;
    /**
     * createDate is held as a String with no parsing, so its format is whatever the setter was
     * given.
     */
    private String createDate;
    /**
     * isAllowLearn, isPublic and isDelete are ints, not booleans; the class defines no meaning for
     * their values and accepts any int.
     */
    private int isAllowLearn;
    private int isPublic;
    private int isDelete;

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsAllowLearn() {
        return isAllowLearn;
    }

    public void setIsAllowLearn(int isAllowLearn) {
        this.isAllowLearn = isAllowLearn;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }

    public int getAlreadyCollect() {
        return alreadyCollect;
    }

    public void setAlreadyCollect(int alreadyCollect) {
        this.alreadyCollect = alreadyCollect;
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

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
