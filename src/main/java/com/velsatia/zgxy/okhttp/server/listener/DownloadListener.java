/*
 * Receives one download's state on the main thread from DownloadTask and DownloadManager, with
 * onProgress also firing before onFinish and onError. The download code shown never reads userTag;
 * it is kept only for whoever sets the listener.
 */
package com.velsatia.zgxy.okhttp.server.listener;

import com.velsatia.zgxy.okhttp.server.download.DownloadInfo;

/**
 * @Description 下载监听，所有回调都在主线程
 */
public abstract class DownloadListener {
    /**
     * 使用者挂在监听上的对象，例如列表的行
     */
    private Object userTag;

    /**
     * 状态或进度变化时回调，完成和出错时也会先回调这里
     */
    public abstract void onProgress(DownloadInfo downloadInfo);

    /**
     * 下载完成
     */
    public abstract void onFinish(DownloadInfo downloadInfo);

    /**
     * 下载出错
     */
    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
