/*
 * Wraps a shared download manager, taken from the download service, behind one lazily created
 * instance and keys every task by its URL. Each method passes its call straight to that manager.
 * addTask first builds a plain GET request for the URL, so callers only supply the URL and a
 * listener.
 */
package com.velsatia.zgxy.api.net;

import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.request.GetRequest;
import com.velsatia.zgxy.okhttp.server.download.DownloadInfo;
import com.velsatia.zgxy.okhttp.server.download.DownloadManager;
import com.velsatia.zgxy.okhttp.server.download.DownloadService;
import com.velsatia.zgxy.okhttp.server.listener.DownloadListener;

import java.util.List;

/**
 * Function: 下载管理器
 */
public class Download {
    private static Download instance;

    private DownloadManager downloadManager;

    /**
     * The manager is fetched only on the first call and kept for the life of the instance, so
     * later calls reuse it without asking the download service again.
     */
    public static Download getInstance() {
        if (instance == null) {
            instance = new Download();
            instance.downloadManager = DownloadService.getDownloadManager();
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * 获取全部下载任务
     */
    public List<DownloadInfo> getAllTask() {
        return downloadManager.getAllTask();
    }

    /**
     * 添加下载任务
     *
     * @param url           下载地址
     * @param downloadListener 监听回调
     */
    public DownloadInfo addTask(String url, DownloadListener downloadListener) {
        GetRequest request = OkHttpUtils
                .get(url);
        // The URL is also the task key, so pauseTask, getDownloadInfo and removeTask must be given
        // exactly the same string used here.
        return downloadManager.addTask(url, request, downloadListener);
    }

    /**
     * 暂停下载任务
     *
     * @param url
     */
    public void pauseTask(String url) {
        downloadManager.pauseTask(url);
    }

    /**
     * 获取下载信息
     *
     * @param url
     */
    public DownloadInfo getDownloadInfo(String url) {
        return downloadManager.getDownloadInfo(url);
    }

    /**
     * 删除下载任务
     *
     * @param url
     */
    public void removeTask(String url) {
        // Always passes true as the second argument, so callers of this wrapper cannot choose a
        // different value.
        downloadManager.removeTask(url, true);
    }

    /**
     * 暂停全部下载任务
     */
    public void pauseAllTask() {
        downloadManager.pauseAllTask();
    }

}
