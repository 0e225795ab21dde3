/*
 * Reports the current connection by asking the system ConnectivityManager for the active
 * NetworkInfo on every call, so nothing is cached and each answer reflects the moment it is asked.
 * isWifiConnected and isMobileConnected each require a non-null, connected network of their own
 * type, and getConnectedType combines them into the codes 1 to 4 defined below.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态
 */
public class Network {

    /**
     * 无网络
     */
    private static final int TYPE_NONE = 1;
    /**
     * 移动网络（2G/3G）
     */
    private static final int TYPE_MOBILE = 2;
    /**
     * WiFi
     */
    private static final int TYPE_WIFI = 3;
    /**
     * 移动网络（4G）
     */
    private static final int TYPE_MOBILE_4G = 4;

    /**
     * Returns null when no network is active, which is why both checks below test for null before
     * reading the type.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 当前连接类型：3 WiFi，4 4G，2 其他移动网络，1 无网络（其他类型的连接也算 1）
     */
    public static int getConnectedType(Context context) {
        // WiFi is tested first, so a device that somehow reports both still answers 3.
        if (isWifiConnected(context)) {
            return TYPE_WIFI;
        }
        if (isMobileConnected(context)) {
            // The info is fetched again here, but isMobileConnected has just found it non-null and
            // mobile; only the LTE subtype gives 4, and every other subtype, 3G included, gives 2.
            return getActiveNetworkInfo(context).getSubtype() == TelephonyManager.NETWORK_TYPE_LTE
                    ? TYPE_MOBILE_4G : TYPE_MOBILE;
        }
        // Also reached for connected networks of other types, such as Ethernet or VPN.
        return TYPE_NONE;
    }
}
