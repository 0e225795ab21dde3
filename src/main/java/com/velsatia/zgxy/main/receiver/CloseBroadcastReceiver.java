/*
 * On any broadcast it receives, asks the shared DownloadTaskManager to pause all download tasks,
 * ignoring the intent's contents.
 */
package com.velsatia.zgxy.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsatia.zgxy.core.download.DownloadTaskManager;

/**
 * 功能：关闭、退出广播，暂停所有下载任务
 */
public class CloseBroadcastReceiver extends BroadcastReceiver {
    public CloseBroadcastReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadTaskManager.getImpl().pauseAllTask();
    }
}
