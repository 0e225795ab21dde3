/*
 * Pairs a question id with a correctness flag. questionId has a setter but no getter, so only
 * isCorrect can be read back through this class.
 */
package com.velsatia.zgxy.model.app.examine;

import java.io.Serializable;

/**
 * How one question of a test was answered, as the answer sheet shows it.
 */
public class ExamineQuestionResultEntity implements Serializable {

    private int questionId;
    /**
     * 1 answered correctly, 0 not.
     */
    private int isCorrect;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }
}
