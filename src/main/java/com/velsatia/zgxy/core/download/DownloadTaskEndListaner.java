/*
 * A callback with no arguments that DownloadTaskManager fires when a download starts or a task
 * ends.
 */
package com.velsatia.zgxy.core.download;

/**
 * @类的用途:  下载任务结束监听
 */
public interface DownloadTaskEndListaner {
    void OnTaskEndListener();
}
