/*
 * Decides whether this app is in the background by finding its own process in the running-process
 * list and checking that process's importance.
 */
package com.velsatia.zgxy.push;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 推送相关工具
 */
public class PushUtils {

    /**
     * 应用是否已退到后台：本应用进程不在前台（importance 不是 FOREGROUND）即为后台；
     * 找不到本进程也算后台。
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case falls through to the final true.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process whose name equals the package name counts; any other processes
                // of the app are not considered.
                if (process.processName.equals(context.getPackageName())) {
                    // Any importance other than FOREGROUND, such as VISIBLE or SERVICE, counts as
                    // background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
