/*
 * Extends ApiResponse with a list of relation entities, which the field comment calls positions;
 * the list is stored exactly as given and returned unchanged.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.mine.MineRelationEntity;

import java.util.List;

public class AskWhoUserApiResponse extends ApiResponse {

    //          岗位数组
    private List<MineRelationEntity> relationList;

    public List<MineRelationEntity> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<MineRelationEntity> relationList) {
        this.relationList = relationList;
    }
}
