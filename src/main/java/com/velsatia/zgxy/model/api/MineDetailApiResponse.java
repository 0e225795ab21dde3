/*
 * Wraps one UserEntity in the common reply; MineOtherInfoActivity reads it only when the code is
 * 0.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.UserEntity;

/**
 * A user's details.
 */
public class MineDetailApiResponse extends ApiResponse {

    private UserEntity userEntity;

    public UserEntity getUserEntity() {
        return userEntity;
    }
}
