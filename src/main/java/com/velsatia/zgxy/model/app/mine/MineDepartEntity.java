/*
 * Holds one department name, read-only.
 */
package com.velsatia.zgxy.model.app.mine;

import java.io.Serializable;

/**
 * A department the user belongs to.
 */
public class MineDepartEntity implements Serializable {

    private String departName;

    public String getDepartName() {
        return departName;
    }
}
