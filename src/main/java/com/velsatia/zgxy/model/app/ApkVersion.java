/*
 * Describes one app version known to the server and decides whether it is newer than the installed
 * app. All fields are plain stored values. Only isUpload computes anything: it reads the installed
 * version name through AppUtil, compares it with code, and does not set isUpdate.
 */
package com.velsatia.zgxy.model.app;

import android.content.Context;

import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.StrUtil;


public class ApkVersion {

    private int id;
    private String code;
    private String name;
    private int isForces;
    private String url;
    private String message;
    private int versiontype;
    private boolean isUpdate;
    private String updatetime;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsForces() {
        return isForces;
    }

    public void setIsForces(int isForces) {
        this.isForces = isForces;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersiontype() {
        return versiontype;
    }

    public void setVersiontype(int versiontype) {
        this.versiontype = versiontype;
    }

    /**
     * Compares the installed version name with the server's version code
     * part by part and tells whether the server version is newer.
     */
    public boolean isUpload(Context context) {
        try {
            String versionName = AppUtil.getVersionName(context);
            String codeName = code;

            if (StrUtil.isEmpty(versionName) || StrUtil.isEmpty(codeName)) {
                return false;
            }

            String[] s1 = versionName.split("\\.");
            String[] s2 = codeName.split("\\.");

            // A code without a dot, such as "5", splits into one part, so the loop is skipped and
            // the result is false.
            if (s2.length > 1) {
                for (int i = 0; i < s2.length; i++) {
                    try {
                        // Example: installed "1.2" against server "1.2.1" matches parts 1 and 2.
                        // The installed side then runs out at index 2, and server part 1 is above
                        // 0, so the result is true. Installed "1.2.1" against server "1.2" ends
                        // the loop with no difference and returns false, as do equal versions.
                        if (s1.length > i) {
                            if (Integer.valueOf(s1[i]) < Integer.valueOf(s2[i])) {
                                return true;
                            } else if (Integer.valueOf(s2[i]) < Integer.valueOf(s1[i])) {
                                return false;
                            }
                        } else if (Integer.valueOf(s2[i]) > 0) {
                            return true;
                        }

                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

}
