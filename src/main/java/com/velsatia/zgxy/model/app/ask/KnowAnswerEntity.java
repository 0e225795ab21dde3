/*
 * Represents one answer to a question: its text, images, author user, creation date, zan count and
 * list, and a best-answer flag. Callers set and read each value through the accessors.
 */
package com.velsatia.zgxy.model.app.ask;

import com.velsatia.zgxy.model.app.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * changing fields makes earlier serialized instances fail to read back. Serialization also needs
 * the UserEntity objects and lists held here to be serializable.
 */
public class KnowAnswerEntity implements Serializable {
    private UserEntity userEntity;

    /**
     * The boolean field isBestAnswer is exposed as isBestAnswer/setBestAnswer, so by JavaBeans
     * naming the property is bestAnswer, not isBestAnswer.
     */
    public boolean isBestAnswer() {
        return isBestAnswer;
    }

    public void setBestAnswer(boolean bestAnswer) {
        isBestAnswer = bestAnswer;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    private int zanId;

    private boolean isBestAnswer;

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    private String answerText;
    /**
     * alreadyZan and isAuthor are ints rather than booleans. zanTotal is stored apart from
     * zanList, and nothing here keeps zanTotal equal to the list size.
     */
    private int alreadyZan;
    private String createDate;
    private int zanTotal;
    private int isAuthor;
    private int knowAnswerId;

    private List<UserEntity> zanList;
    private List<String> answerImgList;

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public int getAlreadyZan() {
        return alreadyZan;
    }

    public void setAlreadyZan(int alreadyZan) {
        this.alreadyZan = alreadyZan;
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

    public int getKnowAnswerId() {
        return knowAnswerId;
    }

    public void setKnowAnswerId(int knowAnswerId) {
        this.knowAnswerId = knowAnswerId;
    }

    public List<UserEntity> getZanList() {
        return zanList;
    }

    public void setZanList(List<UserEntity> zanList) {
        this.zanList = zanList;
    }

    public List<String> getAnswerImgList() {
        return answerImgList;
    }

    public void setAnswerImgList(List<String> answerImgList) {
        this.answerImgList = answerImgList;
    }

}
