/*
 * Answers whether the device's active network is connected, using ConnectivityManager's active
 * NetworkInfo.
 */
package com.velsatia.zgxy.base.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否连接
 */
public class IsNetworkConnected {

    /**
     * True when any network is connected, Wi-Fi or mobile alike.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected.
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
