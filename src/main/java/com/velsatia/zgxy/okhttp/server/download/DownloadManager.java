/*
 * Keeps every download as a DownloadInfo in a map keyed by task key and starts, pauses or removes
 * it through a new DownloadTask run on a three-thread pool. All public methods lock this manager,
 * so map changes and state changes made here happen one at a time. A task is restarted only from
 * NONE, PAUSE, FINISH or ERROR; while it waits or runs, addTask only swaps its listener.
 */
package com.velsatia.zgxy.okhttp.server.download;

import android.net.Uri;
import android.os.Environment;

import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.request.GetRequest;
import com.velsatia.zgxy.okhttp.server.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 下载管理：任务按 key 保存，在线程池里运行
 */
public class DownloadManager {
    /**
     * Guarded by this object's monitor; insertion order is what getAllTask returns.
     */
    private final Map<String, DownloadInfo> taskMap = new LinkedHashMap<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();

    DownloadManager() {
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    /**
     * 全部任务，按添加顺序
     */
    public synchronized List<DownloadInfo> getAllTask() {
        // Returns a copy, so callers can iterate it without the lock while tasks are added or
        // removed.
        return new ArrayList<>(taskMap.values());
    }

    /**
     * 添加任务。新任务或已暂停、出错、完成的任务(重新)开始；等待或下载中的任务只换上新的监听。
     * 文件保存在应用下载目录，文件名取自地址的最后一段。
     *
     * @param taskKey  任务的 key
     * @param request  下载请求
     * @param listener 监听
     */
    public synchronized DownloadInfo addTask(String taskKey, GetRequest request, DownloadListener listener) {
        DownloadInfo downloadInfo = taskMap.get(taskKey);
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.taskKey = taskKey;
            File dir = OkHttpUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            downloadInfo.targetPath = new File(dir, Uri.parse(taskKey).getLastPathSegment()).getAbsolutePath();
            taskMap.put(taskKey, downloadInfo);
        }
        // The listener is replaced even for a running task, so a newly shown screen takes over its
        // callbacks.
        downloadInfo.setListener(listener);
        // A waiting or running task is not queued again; the caller only gets the existing info
        // with the new listener.
        if (downloadInfo.state == DownloadInfo.WAITING || downloadInfo.state == DownloadInfo.DOWNLOADING) {
            return downloadInfo;
        }
        // Every (re)start gets a new task with a clear pause flag; the earlier task stays paused
        // and is no longer referenced here.
        DownloadTask task = new DownloadTask(downloadInfo, request);
        downloadInfo.task = task;
        downloadInfo.state = DownloadInfo.WAITING;
        // WAITING is posted before queuing, so the listener sees it even when the pool is full and
        // the task must wait.
        task.postProgress();
        // getRunnable returns the task itself, so OnTaskEndListeners on this executor receive the
        // same DownloadTask object.
        threadPool.getExecutor().execute(task.getRunnable());
        return downloadInfo;
    }

    /**
     * 暂停任务；没有该任务时什么也不做
     */
    public synchronized void pauseTask(String taskKey) {
        DownloadInfo downloadInfo = taskMap.get(taskKey);
        if (downloadInfo != null) {
            pause(downloadInfo);
        }
    }

    public synchronized void pauseAllTask() {
        for (DownloadInfo downloadInfo : taskMap.values()) {
            pause(downloadInfo);
        }
    }

    /**
     * 获取任务信息，没有时返回 null
     */
    public synchronized DownloadInfo getDownloadInfo(String taskKey) {
        return taskMap.get(taskKey);
    }

    /**
     * 删除任务：停止它、去掉监听，isDeleteFile 为 true 时删除已下载的文件
     */
    public synchronized void removeTask(String taskKey, boolean isDeleteFile) {
        // Removed from the map first, so getDownloadInfo returns null and addTask makes a new info
        // from now on.
        DownloadInfo downloadInfo = taskMap.remove(taskKey);
        if (downloadInfo == null) {
            return;
        }
        // The listener is cleared before pausing, so the PAUSE state the running task posts later
        // reaches no one.
        downloadInfo.removeListener();
        if (downloadInfo.task != null) {
            downloadInfo.task.pause();
        }
        if (isDeleteFile) {
            // The path is kept in the info, so the file is deleted even though the info is no
            // longer in the map.
            new File(downloadInfo.targetPath).delete();
        }
    }

    /**
     * A waiting task shows paused at once (its run will do nothing); a running one reports paused
     * when it stops reading.
     */
    private void pause(DownloadInfo downloadInfo) {
        if (downloadInfo.task == null) {
            return;
        }
        // A waiting task's run returns without posting anything, so its PAUSE state is set and
        // posted here.
        if (downloadInfo.state == DownloadInfo.WAITING) {
            downloadInfo.task.pause();
            downloadInfo.state = DownloadInfo.PAUSE;
            downloadInfo.task.postProgress();
        } else if (downloadInfo.state == DownloadInfo.DOWNLOADING) {
            // A running task posts PAUSE itself once its call is cancelled or its read loop sees
            // the flag; NONE, PAUSE, FINISH and ERROR tasks are left as they are.
            downloadInfo.task.pause();
        }
    }
}
