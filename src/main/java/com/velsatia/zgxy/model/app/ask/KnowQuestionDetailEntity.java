/*
 * Holds the full detail of one question. This covers its title, later added text with its own
 * date, images, author, answers, a separately held best answer, and the caller's share and collect
 * state with their ids. It serves both as an ApiResponse subtype and as a Serializable value, and
 * has no logic beyond storing and returning values.
 */
package com.velsatia.zgxy.model.app.ask;

import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.UserEntity;

import java.io.Serializable;
import java.util.List;

/**
 * If ApiResponse is not itself Serializable, Java serialization skips the inherited fields and
 * runs its no-argument constructor on reading, so values stored there are lost. No
 * serialVersionUID is declared, so changing fields here breaks reading earlier serialized forms.
 */
public class KnowQuestionDetailEntity extends ApiResponse implements Serializable {

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    /**
     * alreadyShare and alreadyCollect are ints stored independently of shareId and collectId;
     * nothing here keeps a flag and its id consistent.
     */
    private int alreadyShare;
    private int alreadyCollect;
    private String addTextCreateDate;
    private String knowStatus;
    private UserEntity userEntity;

    public int getAlreadyShare() {
        return alreadyShare;
    }

    public void setAlreadyShare(int alreadyShare) {
        this.alreadyShare = alreadyShare;
    }

    public int getAlreadyCollect() {

        return alreadyCollect;
    }

    public void setAlreadyCollect(int alreadyCollect) {
        this.alreadyCollect = alreadyCollect;
    }

    public String getAddTextCreateDate() {
        return addTextCreateDate;
    }

    public void setAddTextCreateDate(String addTextCreateDate) {
        this.addTextCreateDate = addTextCreateDate;
    }

    public String getKnowStatus() {
        return knowStatus;
    }

    public void setKnowStatus(String knowStatus) {
        this.knowStatus = knowStatus;
    }

    /**
     * bestAnswerEntity is a separate reference from knowAnswerList; nothing here checks that it
     * appears in the list or that its isBestAnswer flag is set.
     */
    public KnowAnswerEntity getBestAnswerEntity() {
        return bestAnswerEntity;
    }

    public void setBestAnswerEntity(KnowAnswerEntity bestAnswerEntity) {
        this.bestAnswerEntity = bestAnswerEntity;
    }

    private String title;
    private KnowAnswerEntity bestAnswerEntity;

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

    private int shareId;

    public int getKnowQuestionId() {
        return knowQuestionId;
    }

    public void setKnowQuestionId(int knowQuestionId) {
        this.knowQuestionId = knowQuestionId;
    }

    private int knowQuestionId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    private int collectId;

    public String getAddText() {
        return addText;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    private String addText;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    /**
     * createDate belongs to the question, while addTextCreateDate belongs to addText; both are
     * unparsed strings.
     */
    private String createDate;
    private int isAuthor;
    private int goldCoins;
    private List<KnowAnswerEntity> knowAnswerList;
    private List<String> knowImgList;

    public List<KnowAnswerEntity> getKnowAnswerList() {
        return knowAnswerList;
    }

    public void setKnowAnswerList(List<KnowAnswerEntity> knowAnswerList) {
        this.knowAnswerList = knowAnswerList;
    }

    public List<String> getKnowImgList() {
        return knowImgList;
    }

    public void setKnowImgList(List<String> knowImgList) {
        this.knowImgList = knowImgList;
    }


}
