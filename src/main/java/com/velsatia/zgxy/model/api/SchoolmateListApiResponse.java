/*
 * Returns a UserEntity alongside a list of SchoolmateDynamicEntity items; the user and the list
 * are set separately and nothing here links them.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateDynamicEntity;

import java.util.List;

public class SchoolmateListApiResponse extends ApiResponse {

    private UserEntity userEntity;

    /**
     * The list is held by reference, so appending to it after setDynamicList changes this response
     * too.
     */
    private List<SchoolmateDynamicEntity> dynamicList;

    public List<SchoolmateDynamicEntity> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<SchoolmateDynamicEntity> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }
}
