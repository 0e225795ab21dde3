/*
 * Wraps a list of CertificateEntity items; the field and its accessors are spelled
 * certifitateList, and callers must use that exact spelling.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.mine.CertificateEntity;

import java.util.List;

public class MyCertificateListApiResponse extends ApiResponse {

    private List<CertificateEntity> certifitateList;

    public List<CertificateEntity> getCertifitateList() {
        return certifitateList;
    }

    public void setCertifitateList(List<CertificateEntity> certifitateList) {
        this.certifitateList = certifitateList;
    }
}
