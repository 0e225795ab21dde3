/*
 * Holds one question catalog entry as a name and an int id, both stored and returned unchanged;
 * catelogId reads 0 until set.
 */
package com.velsatia.zgxy.model.app.ask;

public class QuestionCatalogEntity {
    public String getCatelogName() {
        return catelogName;
    }

    public void setCatelogName(String catelogName) {
        this.catelogName = catelogName;
    }

    private String catelogName;

    public int getCatelogId() {
        return catelogId;
    }

    public void setCatelogId(int catelogId) {
        this.catelogId = catelogId;
    }

    private int catelogId;

}
