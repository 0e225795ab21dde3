/*
 * Runs once for each process start, before any screen. It turns logging on only for debuggable
 * builds, initialises OkHttpUtils, opens the local database through DBHelper and starts Bugly
 * crash reporting.
 */
package com.velsatia.zgxy.base.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.tencent.bugly.crashreport.CrashReport;
import com.velsatia.zgxy.core.db.DBHelper;
import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.utils.log.MyLog;

/**
 * 应用入口：日志开关、网络库、本地数据库与 Bugly 崩溃上报的初始化
 */
public class BaseApplication extends Application {

    /**
     * Bugly 的 App ID（发布时换成在 Bugly 注册的 ID）
     */
    private static final String BUGLY_APP_ID = "zgxy";

    @Override
    public void onCreate() {
        super.onCreate();
        // Logs are on only in a debuggable build.
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        MyLog.setShowLog(isDebug);

        OkHttpUtils.init(this);
        // Must run before anything touches DBHelper.liteOrm, e.g. DownloadTaskManager's fields.
        DBHelper.getLiteOrm(this, isDebug);
        // Also sets InnerAPI.context, which the exam and training screens pass to GetIpUtil.
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
    }
}
