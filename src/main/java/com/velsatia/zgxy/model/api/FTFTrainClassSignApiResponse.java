/*
 * Extends ApiResponse with a sign-in type id, a sign-in type string and a flag telling whether
 * sign-in is done.
 */
package com.velsatia.zgxy.model.api;

import android.support.annotation.Nullable;

public class FTFTrainClassSignApiResponse extends ApiResponse {

    //          签到类型自然类型
    @Nullable
    int typeId;
    //          签到类型
    @Nullable
    private String signType;
    //          是否签到。1：已经签到，0：未签到
    private int alreadySign;
    /**
     * typeId is a primitive int, so an unset value reads as 0.
     */
    @Nullable
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(@Nullable int typeId) {
        this.typeId = typeId;
    }

    @Nullable
    public String getSignType() {
        return signType;
    }

    public void setSignType(@Nullable String signType) {
        this.signType = signType;
    }

    /**
     * alreadySign reads 0, the unsigned value, when it was never set.
     */
    public int getAlreadySign() {
        return alreadySign;
    }

    public void setAlreadySign(int alreadySign) {
        this.alreadySign = alreadySign;
    }
}
