/*
 * Summary of one certificate for a list, holding ids, type, image, name and the time it was
 * obtained. Each field has a plain getter and setter with no checks.
 */
package com.velsatia.zgxy.model.app.mine;

public class CertificateEntity {
    /**
     * A String here, while the type id below is an int, so the two ids are not interchangeable.
     */
    private String certificateId; //证书ID
    private int certificateTypeId;//	int	证书类型ID
    private String certificateImg;//	string	证书照片
    /**
     * Free text, so a type outside the listed ones is kept as is.
     */
    private String certificateType;//	string	证书类型，APEC、APC、TC
    private String certificateName;//	string	证书名字
    /**
     * Because the field is named getTime, its getter comes out as getGetTime.
     */
    private String getTime;//	string	获取时间

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public int getCertificateTypeId() {
        return certificateTypeId;
    }

    public void setCertificateTypeId(int certificateTypeId) {
        this.certificateTypeId = certificateTypeId;
    }

    public String getCertificateImg() {
        return certificateImg;
    }

    public void setCertificateImg(String certificateImg) {
        this.certificateImg = certificateImg;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }
}
