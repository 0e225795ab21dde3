/*
 * Holds the details of one update release: title, text, download url, a date in milliseconds, a
 * force flag, an update flag and a version code. Setters return this, so values can be set in one
 * chain. UpLoadService.alarmClock uses the date as the reminder time. equalsVersion compares a
 * release key built from the version code and the date.
 */
package com.velsatia.zgxy.update;

import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.io.Serializable;

public class ApkVersionEntity implements Serializable {

    private String title;
    private String content;
    private String url;
    private long date;
    private boolean isFore;
    /**
     * Starts true, unlike isFore, so an entity counts as an update until told otherwise.
     */
    private boolean isUpdate = true;
    private String versionCode;

    public String getTitle() {
        return title;
    }

    public ApkVersionEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ApkVersionEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ApkVersionEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getDate() {
        return date;
    }

    public ApkVersionEntity setDate(long date) {
        this.date = date;
        return this;
    }

    /**
     * Converts the text with DateUtil.getMillis into the same millisecond field that the long
     * overload sets.
     */
    public ApkVersionEntity setDate(String date) {
        this.date = DateUtil.getMillis(date);
        return this;
    }

    public boolean isFore() {
        return isFore;
    }

    public ApkVersionEntity setFore(boolean fore) {
        isFore = fore;
        return this;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public ApkVersionEntity setUpdate(boolean update) {
        isUpdate = update;
        return this;
    }

    public boolean equalsVersion(String mVersion) {
        // The key is versionCode followed by date: versionCode "12" with date 1000 matches only
        // "121000". A versionCode that StrUtil.isEmpty reports as empty never matches.
        return !StrUtil.isEmpty(versionCode) && (versionCode + date).equals(mVersion);
    }

    public String getVersionCode() {
        return versionCode;
    }

    public ApkVersionEntity setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
