/*
 * Extends ApiResponse with one app version object, exposed through a getter and setter that keep
 * the lowercase field spelling apkversion.
 */
package com.velsatia.zgxy.model.api;

import com.velsatia.zgxy.model.app.ApkVersion;

public class ApkVersionApiResponse extends ApiResponse {

    //       app版本信息
    private ApkVersion apkversion;

    public ApkVersion getApkversion() {
        return apkversion;
    }

    public void setApkversion(ApkVersion apkversion) {
        this.apkversion = apkversion;
    }
}
