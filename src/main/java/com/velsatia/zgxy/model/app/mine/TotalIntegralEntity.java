/*
 * Holds a user's credit points and their rank as two plain ints with getters and setters. Unset,
 * both read as 0.
 */
package com.velsatia.zgxy.model.app.mine;

public class TotalIntegralEntity {
    private int creditPoint;//积分
    private int creditRank;//积分排名

    public int getCreditPoint() {
        return creditPoint;
    }

    public void setCreditPoint(int creditPoint) {
        this.creditPoint = creditPoint;
    }

    public int getCreditRank() {
        return creditRank;
    }

    public void setCreditRank(int creditRank) {
        this.creditRank = creditRank;
    }
}
