/*
 * Returns the device's ANDROID_ID and a local IPv4 address as strings, never null, through a
 * lazily created single instance. On WiFi the address comes from WifiManager's int form. Otherwise
 * the network interfaces are walked in the order the system lists them.
 */
package com.velsatia.zgxy.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.velsatia.zgxy.utils.util.Network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 设备标识与 IP 地址，考试开始和交卷时上报
 */
public class GetIpUtil {

    private static GetIpUtil instance;

    private GetIpUtil() {
    }

    public static GetIpUtil getInstance() {
        if (instance == null) {
            instance = new GetIpUtil();
        }
        return instance;
    }

    /**
     * 设备标识：ANDROID_ID，没有时为 ""
     */
    public String getIdentification(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * IPv4 地址：WiFi 下取 WifiManager 给的地址，否则取第一个非回环网卡的 IPv4 地址；都没有时为 ""
     */
    public String getIpAddress(Context context) {
        if (Network.isWifiConnected(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return intToIp(wifiManager.getConnectionInfo().getIpAddress());
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, and the first match wins, so with
                    // several interfaces the result depends on the order they are listed.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // If the interfaces cannot be listed, the method falls back to "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * WifiManager 的 int 地址是小端序：低字节是第一段
     */
    private String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
