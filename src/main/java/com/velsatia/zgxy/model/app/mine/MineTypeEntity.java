/*
 * Holds one filter tab's id and label, read-only.
 */
package com.velsatia.zgxy.model.app.mine;

import java.io.Serializable;

/**
 * A type to sift people by (expert, talent, department, post); shown as a tab.
 */
public class MineTypeEntity implements Serializable {

    private int typeId;
    private String typeName;

    /**
     * The id, not the name, is what identifies the type.
     */
    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
