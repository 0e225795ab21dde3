/*
 * Holds an app version record as five strings (id, code, name, url and message) with no logic of
 * its own.
 */
package com.velsatia.zgxy.model.app;

public class ApkVersionEntity {

    /**
     * The id and code are strings here, unlike ApkVersion, whose id is an int. ApkVersion.isUpload
     * reads only its own code field, never apkcode.
     */
    private String apkid;
    private String apkcode;
    private String apkname;
    private String apkurl;
    private String apkmessage;

    public String getApkmessage() {
        return apkmessage;
    }

    public void setApkmessage(String apkmessage) {
        this.apkmessage = apkmessage;
    }

    public String getApkid() {
        return apkid;
    }

    public void setApkid(String apkid) {
        this.apkid = apkid;
    }

    public String getApkname() {
        return apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public String getApkcode() {
        return apkcode;
    }

    public void setApkcode(String apkcode) {
        this.apkcode = apkcode;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }
}
