/*
 * Returns a list of MineRelationEntity rows along with one int attentionStatus in a single
 * response.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.mine.MineRelationEntity;

import java.util.List;

/**
 * 功能描述:我的关注，或者粉丝
 */
public class MineAttentionApiResponse extends ApiResponse {

    /**
     * Primitive int, so it reads 0 when never set; the class defines no named values for it and
     * does no range check.
     */
    private int attentionStatus;
    private List<MineRelationEntity> relationList;

    public List<MineRelationEntity> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<MineRelationEntity> relationList) {
        this.relationList = relationList;
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
