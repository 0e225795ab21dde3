/*
 * Wraps a list of MineTypeEntity items as typeList, stored and returned by reference; null until
 * set.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.mine.MineTypeEntity;

import java.util.List;

public class MineTypeApiResponse extends ApiResponse {

    private List<MineTypeEntity> typeList;

    public List<MineTypeEntity> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<MineTypeEntity> typeList) {
        this.typeList = typeList;
    }
}
