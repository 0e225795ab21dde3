/*
 * Detail record for a certificate with its issuing authority and where it is stored. It extends
 * ApiResponse so these fields travel with that class's response fields. Everything is held as
 * strings plus an image list, with no parsing or checks.
 */
package com.velsatia.zgxy.model.app.mine;

import com.velsatia.zgxy.model.api.ApiResponse;

import java.util.List;

public class OtherCertificateDetailEntity extends ApiResponse {
    /**
     * certificateName	string	证书名称
     * certificateNumber	string	证书编号
     * certificateAuthority	string	证书发证机关
     * getTime	string	发证日期
     * certificateSaveAddress	string	证书保存地址
     * certificateImgList	证书图片(证书正面照，证书反面照)
     */

    private String certificateName;
    private String certificateNumber;
    private String certificateAuthority;
    /**
     * Text rather than a date type, so whatever format arrives is kept.
     */
    private String getTime;
    private String certificateSaveAddress;
    /**
     * No count is enforced, so the list can hold any number of images. The getter returns this
     * list itself, so caller edits change it.
     */
    private List<String> certificateImgList;

    public List<String> getCertificateImgList() {
        return certificateImgList;
    }

    public void setCertificateImgList(List<String> certificateImgList) {
        this.certificateImgList = certificateImgList;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCertificateAuthority() {
        return certificateAuthority;
    }

    public void setCertificateAuthority(String certificateAuthority) {
        this.certificateAuthority = certificateAuthority;
    }

    public String getCertificateSaveAddress() {
        return certificateSaveAddress;
    }

    public void setCertificateSaveAddress(String certificateSaveAddress) {
        this.certificateSaveAddress = certificateSaveAddress;
    }
}
