/*
 * Wraps a list of MineNoteEntity items as collectList; the setter stores the reference as passed,
 * and null is kept as null.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.mine.MineNoteEntity;

import java.util.List;

public class MineCollectNoteApiResponse extends ApiResponse {

    private List<MineNoteEntity> collectList;

    public List<MineNoteEntity> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<MineNoteEntity> collectList) {
        this.collectList = collectList;
    }
}
