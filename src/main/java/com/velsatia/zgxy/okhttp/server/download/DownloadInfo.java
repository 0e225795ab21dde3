/*
 * Holds the shared state of one download: its key, target path, lengths, progress, state and
 * listener. DownloadTask writes the numbers and state on a pool thread, DownloadManager writes
 * state and listener under its own lock, and listeners read everything on the main thread, which
 * is why most fields are volatile.
 */
package com.velsatia.zgxy.okhttp.server.download;

import com.velsatia.zgxy.okhttp.server.listener.DownloadListener;

/**
 * @Description 一个下载任务的信息
 * 状态：0 无；1 等待；2 下载中；3 暂停；4 完成；5 出错
 */
public class DownloadInfo {
    static final int NONE = 0;
    static final int WAITING = 1;
    static final int DOWNLOADING = 2;
    static final int PAUSE = 3;
    static final int FINISH = 4;
    static final int ERROR = 5;

    String taskKey;
    String targetPath;
    /**
     * Set from the response's content length, which may be -1 when the server sends none; on
     * finish it is replaced by the bytes actually written.
     */
    volatile long totalLength;
    volatile long downloadLength;
    /**
     * Stays 0 while totalLength is unknown and jumps to 1 only when the download finishes.
     */
    volatile float progress;
    /**
     * Takes the NONE to ERROR constants above; it is written by DownloadManager, by DownloadTask
     * and through setState.
     */
    volatile int state = NONE;
    /**
     * Read by DownloadTask's posted runnables at delivery time, so a listener swapped or removed
     * before they run gets no callback.
     */
    volatile DownloadListener listener;
    volatile DownloadTask task;

    public long getTotalLength() {
        return totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    /**
     * 进度，0 到 1
     */
    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 下载文件的完整路径，添加任务时就已确定
     */
    public String getTargetPath() {
        return targetPath;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * 最近一次运行的任务，未运行过时为 null
     */
    public DownloadTask getTask() {
        return task;
    }
}
