/*
 * Forwards the current network type to the topmost activity each time a broadcast arrives.
 */
package com.velsatia.zgxy.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.utils.util.AppManager;
import com.velsatia.zgxy.utils.util.Network;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = AppManager.getAppManager().topActivity();
        // With no activity on top, the broadcast is ignored.
        if (activity == null) return;

        // The top activity must be a BaseActivity or the cast throws. Codes: 3 Wi-Fi, 2 mobile, 1
        // neither; Wi-Fi is checked first, so it wins when both report connected.
        BaseActivity baseActivity = (BaseActivity) activity;
        if (Network.isWifiConnected(context)) {
            baseActivity.onNetworkChange(3);
        } else if (Network.isMobileConnected(context)) {
            baseActivity.onNetworkChange(2);
        } else {
            baseActivity.onNetworkChange(1);
        }
    }
}
