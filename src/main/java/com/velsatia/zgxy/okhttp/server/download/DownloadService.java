/*
 * Hands out one process-wide DownloadManager, created lazily under the class lock, so every caller
 * shares the same task map and download pool.
 */
package com.velsatia.zgxy.okhttp.server.download;

/**
 * @Description 提供全局唯一的下载管理器
 */
public class DownloadService {
    private static DownloadManager downloadManager;

    /**
     * Created on first call and kept for the life of the process.
     */
    public static synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }
        return downloadManager;
    }
}
