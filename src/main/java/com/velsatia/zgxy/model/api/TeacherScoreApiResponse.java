/*
 * Returns an int isScore, one ScoreDetailEntity and a list of TeacherScoreEntity items; the three
 * are set independently.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.train.ScoreDetailEntity;
import com.velsatia.zgxy.model.app.train.TeacherScoreEntity;

import java.util.List;

public class TeacherScoreApiResponse extends ApiResponse {

    /**
     * isScore is a plain int and reads 0 until set.
     */
    private int isScore;
    private ScoreDetailEntity scoreDetail;
    /**
     * trainScoreMap is typed as a List of TeacherScoreEntity, so entries are reached by index and
     * keep the order the caller gave them.
     */
    private List<TeacherScoreEntity> trainScoreMap;


    public List<TeacherScoreEntity> getTrainScoreMap() {
        return trainScoreMap;
    }

    public void setTrainScoreMap(List<TeacherScoreEntity> trainScoreMap) {
        this.trainScoreMap = trainScoreMap;
    }

    public int getIsScore() {
        return isScore;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public ScoreDetailEntity getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(ScoreDetailEntity scoreDetail) {
        this.scoreDetail = scoreDetail;
    }
}
