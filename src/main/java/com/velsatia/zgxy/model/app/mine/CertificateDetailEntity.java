/*
 * Detail record for one certificate, extending ApiResponse so these fields travel with that
 * class's response fields. The review state, three performance texts, time strings, number and
 * image list are stored and returned without parsing or checks.
 */
package com.velsatia.zgxy.model.app.mine;

import com.velsatia.zgxy.model.api.ApiResponse;

import java.util.List;

public class CertificateDetailEntity extends ApiResponse {
    /**
     * Because the field is named getTime, its accessors come out as getGetTime and setGetTime.
     */
    private String getTime;//           string   获取时间
    private String certificateName;//   string   证书名称
    private List<String> certificateImgList;
    /**
     * Raw text, so a state other than the three listed is stored unchanged.
     */
    private String certificateState;//   审核状态，ING,审核中,PASS,允许展示,NOTPASS,驳回
    private String CPerformance;//      技能考核记录
    private String TPerformance;//      理论考核记录
    private String PPerformance;//      实操考核记录
    private String certificateNumber;//     证书编号
    /**
     * A string like the other times, so its format is whatever was set.
     */
    private String reviewTime; //审核时间

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getTPerformance() {
        return TPerformance;
    }

    public void setTPerformance(String TPerformance) {
        this.TPerformance = TPerformance;
    }

    public String getPPerformance() {
        return PPerformance;
    }

    public void setPPerformance(String PPerformance) {
        this.PPerformance = PPerformance;
    }

    public String getCertificateState() {
        return certificateState;
    }

    public void setCertificateState(String certificateState) {
        this.certificateState = certificateState;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this object. It is
     * null until set.
     */
    public List<String> getCertificateImgList() {
        return certificateImgList;
    }

    public void setCertificateImgList(List<String> certificateImgList) {
        this.certificateImgList = certificateImgList;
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

    public String getCPerformance() {
        return CPerformance;
    }

    public void setCPerformance(String CPerformance) {
        this.CPerformance = CPerformance;
    }
}
