/*
 * Small static helpers: a double-tap guard that keeps the time of the last accepted click, display
 * metrics and the app's version name.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;

/**
 * 应用工具
 */
public class AppUtil {

    /**
     * 两次点击间隔小于它算重复点击（毫秒）
     */
    private static final long FAST_CLICK_DELAY = 500;

    /**
     * 上一次被接受的点击时间；初值让第一次点击总被接受
     */
    private static long lastClickTime = -FAST_CLICK_DELAY;

    /**
     * 是否重复点击：距上一次被接受的点击不到 500ms 为 true，否则记下这次并返回 false。
     * 用 SystemClock.elapsedRealtime()，不受改系统时间影响。
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // Rejected clicks do not move lastClickTime. For example, with a click accepted at 1000
        // ms, one at 1300 gives 300 and is rejected, and one at 1550 gives 550 and is accepted.
        if (time - lastClickTime < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 当前版本名，取不到为 null
     */
    public static String getVersionName(Context context) {
        try {
            // The package's own name is looked up with flags 0; versionName comes from the
            // installed package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
