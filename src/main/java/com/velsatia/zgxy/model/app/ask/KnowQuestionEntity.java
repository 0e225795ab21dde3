/*
 * Carries one Q&A question as plain mutable fields with accessors and no logic of its own. Because
 * it is Serializable, it can be put whole into a Bundle. A deserialized copy is then a separate
 * object, so edits to it reach the original only if they are copied back.
 */
package com.velsatia.zgxy.model.app.ask;

import com.velsatia.zgxy.model.app.UserEntity;

import java.io.Serializable;

/**
 * A question in the Q&A lists; passed to AskInfoActivity, which keeps it in step with the detail.
 */
public class KnowQuestionEntity implements Serializable {

    /**
     * An int left unset stays 0, so a missing id reads as 0.
     */
    private int knowQuestionId;
    private String title;
    private String createDate;
    private int goldCoins;  // 悬赏积分
    /**
     * Has only a getter, so outside code can read the count but never change it.
     */
    private int answerTotal;  // 回答数
    /**
     * 0 when not collected.
     */
    private int collectId;
    private int shareId;
    /**
     * e.g. SOLVED or FAQ.
     */
    private String knowStatus;
    /**
     * 1 when the question has been deleted.
     */
    private int isDelete;
    /**
     * This is serialized along with the question, so UserEntity must be Serializable whenever this
     * field is non-null, or writing the object fails.
     */
    private UserEntity userEntity;  // 提问人

    public int getKnowQuestionId() {
        return knowQuestionId;
    }

    public void setKnowQuestionId(int knowQuestionId) {
        this.knowQuestionId = knowQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public int getAnswerTotal() {
        return answerTotal;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    /**
     * Read-only like answerTotal; compare it with equals, since it holds a status word.
     */
    public String getKnowStatus() {
        return knowStatus;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
