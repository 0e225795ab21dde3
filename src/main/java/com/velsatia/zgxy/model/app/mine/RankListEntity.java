/*
 * One ranking row, read-only.
 */
package com.velsatia.zgxy.model.app.mine;

import java.io.Serializable;

/**
 * A row of the points ranking.
 */
public class RankListEntity implements Serializable {

    /**
     * Given as it arrives, not computed from totalIntegral here, so rows keep whatever rank and
     * order they came with.
     */
    private int ranking;
    private String name;
    private String img;
    private int totalIntegral;  // 积分

    public int getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }
}
