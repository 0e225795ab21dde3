/*
 * Process-wide singleton that records open activities in order. Activities are pushed when created
 * and removed when destroyed. The last one pushed is reported as the top. finishAllActivity
 * finishes every activity still recorded and then forgets them all.
 */
package com.velsatia.zgxy.utils.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：基类在 onCreate 加入、onDestroy 移出
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // Created on the first call and reused after.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first entry equal to the activity; an activity that is not recorded is
        // ignored.
        activityStack.remove(activity);
    }

    /**
     * 最后加入的 Activity，没有则为 null
     */
    public Activity topActivity() {
        // The most recently added entry, which need not be the activity the user currently sees if
        // others were removed out of order.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束所有 Activity 并清空栈
     */
    public void finishAllActivity() {
        // A copy is walked, since a finishing activity may remove itself from the stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after finishing, so entries are gone even if onDestroy has not run yet to remove
        // them.
        activityStack.clear();
    }
}
