/*
 * Holds the reply to a sign request: an int alreadySign and a signType string, each stored and
 * returned unchanged.
 */
package com.velsatia.zgxy.model.api;

public class TrainClassSignApiResponse extends ApiResponse {
    /**
     * An int, so it reads 0 until set.
     */
    private int alreadySign;

    public int getAlreadySign() {
        return alreadySign;
    }

    public void setAlreadySign(int alreadySign) {
        this.alreadySign = alreadySign;
    }
    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public CharSequence getTypeId() {
        return null;
    }

    private String signType;
}
