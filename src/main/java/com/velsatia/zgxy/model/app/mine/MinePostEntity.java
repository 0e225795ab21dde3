/*
 * Holds one post name, read-only.
 */
package com.velsatia.zgxy.model.app.mine;

import java.io.Serializable;

/**
 * A post (job) the user holds.
 */
public class MinePostEntity implements Serializable {

    private String positionName;

    public String getPositionName() {
        return positionName;
    }
}
