/*
 * Pairs a TotalIntegralEntity with a list of RankListEntity rows in one response; the two fields
 * are set and read independently.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.mine.RankListEntity;
import com.velsatia.zgxy.model.app.mine.TotalIntegralEntity;

import java.util.List;

public class IntegralApiResponse extends ApiResponse {

    private TotalIntegralEntity totalIntegral;

    private List<RankListEntity> rankingList;

    public TotalIntegralEntity getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(TotalIntegralEntity totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public List<RankListEntity> getRankingList() {
        return rankingList;
    }

    /**
     * Keeps the caller's list reference, so row order is whatever the caller supplied; null is
     * stored as given.
     */
    public void setRankingList(List<RankListEntity> rankingList) {
        this.rankingList = rankingList;
    }
}
