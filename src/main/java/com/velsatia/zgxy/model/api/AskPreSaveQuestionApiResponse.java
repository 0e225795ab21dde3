/*
 * Extends ApiResponse with the user's current credit points, an int that reads 0 until it is set.
 */
package com.velsatia.zgxy.model.api;

public class AskPreSaveQuestionApiResponse extends ApiResponse {

    //          用户当前积分
    private int userCreditPoint;

    public int getUserCreditPoint() {
        return userCreditPoint;
    }

    public void setUserCreditPoint(int userCreditPoint) {
        this.userCreditPoint = userCreditPoint;
    }
}
