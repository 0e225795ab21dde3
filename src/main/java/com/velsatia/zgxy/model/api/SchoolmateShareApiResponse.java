/*
 * Combines the owner's UserEntity with one page of SchoolmateShareListEntity items, so one reply
 * gives both the user and the list; both fields are read-only.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.schoolmate.SchoolmateShareListEntity;

import java.util.List;

/**
 * A page of a user's shares, with that user.
 */
public class SchoolmateShareApiResponse extends ApiResponse {

    private UserEntity userEntity;
    private List<SchoolmateShareListEntity> shareList;

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public List<SchoolmateShareListEntity> getShareList() {
        return shareList;
    }
}
