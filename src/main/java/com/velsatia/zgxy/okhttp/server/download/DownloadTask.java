/*
 * Runs one download on a pool thread: it builds a fresh call from the GetRequest, executes it
 * synchronously and streams the body over the target file while updating the shared DownloadInfo.
 * Each change of state or progress is posted through OkHttpUtils' delivery, where the listener
 * current at that moment receives it. DownloadManager creates one task per start, posts WAITING
 * through postProgress and may call pause from another thread; the flag and the volatile call let
 * that pause stop the task before, during or after the request.
 */
package com.velsatia.zgxy.okhttp.server.download;

import android.os.SystemClock;

import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.request.GetRequest;
import com.velsatia.zgxy.okhttp.server.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description 一次下载：GET 请求的响应体流式写入目标文件，每次开始都从头下载
 */
public class DownloadTask implements Runnable {
    /**
     * 进度回调的最小间隔(毫秒)
     */
    private static final long PROGRESS_INTERVAL = 200;

    private final DownloadInfo downloadInfo;
    private final GetRequest request;
    /**
     * Only ever set to true; a paused task is never resumed, and addTask makes a new one instead.
     */
    private volatile boolean isPause;
    /**
     * Written by the worker thread and read by pause on the caller's thread, so it must be
     * volatile for pause to see the live call.
     */
    private volatile Call call;

    DownloadTask(DownloadInfo downloadInfo, GetRequest request) {
        this.downloadInfo = downloadInfo;
        this.request = request;
    }

    /**
     * The runnable handed to the executor, which its task-end listeners receive back.
     */
    public Runnable getRunnable() {
        return this;
    }

    /**
     * Stops the task: a waiting one does nothing when its turn comes, a running one stops reading.
     */
    void pause() {
        // The flag is set before the call is read: either run sees the flag after creating its
        // call, or pause sees that call and cancels it.
        isPause = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void run() {
        // Paused while still queued; DownloadManager has already set and posted PAUSE, so nothing
        // is posted here.
        if (isPause) {
            return;
        }
        downloadInfo.state = DownloadInfo.DOWNLOADING;
        postProgress();
        Response response = null;
        try {
            call = request.getCall();
            // Covers a pause that arrived between the first check and the assignment of call; the
            // cancelled call makes execute throw, and the catch reports PAUSE.
            if (isPause) {
                call.cancel();
            }
            response = call.execute();
            // A non-2xx status becomes an error carrying its code and message, e.g. "HTTP 404 Not
            // Found", and no file is written.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            // Counters are reset because every run writes from byte 0, even when an earlier run
            // left part of the file.
            downloadInfo.totalLength = body.contentLength();
            downloadInfo.downloadLength = 0;
            downloadInfo.progress = 0;
            File file = new File(downloadInfo.targetPath);
            // Creates the Downloads directory if it is missing; FileOutputStream below then
            // truncates any existing file.
            file.getParentFile().mkdirs();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long lastPost = 0;
                int len;
                // The flag is checked before each read, and a cancel during a blocked read makes
                // the read throw, so a pause ends the loop either way.
                while (!isPause && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    downloadInfo.downloadLength += len;
                    if (downloadInfo.totalLength > 0) {
                        // E.g. 4096 of 8192 bytes gives 0.5; with an unknown length (-1) progress
                        // is left at 0.
                        downloadInfo.progress = downloadInfo.downloadLength * 1.0f / downloadInfo.totalLength;
                    }
                    long now = SystemClock.elapsedRealtime();
                    // lastPost starts at 0, so the first chunk always posts; after that at most
                    // one progress post every 200 ms, and the final state is posted separately
                    // below.
                    if (now - lastPost >= PROGRESS_INTERVAL) {
                        lastPost = now;
                        postProgress();
                    }
                }
                out.flush();
            } finally {
                out.close();
            }
            // The loop was ended by pause: the file keeps the bytes written so far and the task
            // reports PAUSE instead of FINISH.
            if (isPause) {
                paused();
                return;
            }
            // Makes the total match what was written, so an unknown length becomes known once the
            // download finishes.
            downloadInfo.totalLength = downloadInfo.downloadLength;
            downloadInfo.progress = 1;
            downloadInfo.state = DownloadInfo.FINISH;
            // Progress is posted before finish, and both go through the same delivery, so
            // listeners see FINISH in onProgress first.
            postProgress();
            postFinish();
        } catch (Exception e) {
            // Exceptions caused by a cancel from pause are reported as PAUSE, not as errors.
            if (isPause) {
                paused();
            } else {
                downloadInfo.state = DownloadInfo.ERROR;
                postProgress();
                postError(e);
            }
        } finally {
            // Closing the response releases its body and connection whether the run finished,
            // failed or was paused.
            if (response != null) {
                response.close();
            }
        }
    }

    private void paused() {
        downloadInfo.state = DownloadInfo.PAUSE;
        postProgress();
    }

    /**
     * Package-private so DownloadManager can post WAITING and PAUSE through the same path; the
     * listener is read when the runnable runs, not when it is posted.
     */
    void postProgress() {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = downloadInfo.listener;
                if (listener != null) {
                    listener.onProgress(downloadInfo);
                }
            }
        });
    }

    private void postFinish() {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = downloadInfo.listener;
                if (listener != null) {
                    listener.onFinish(downloadInfo);
                }
            }
        });
    }

    private void postError(final Exception e) {
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = downloadInfo.listener;
                if (listener != null) {
                    listener.onError(downloadInfo, e.getMessage(), e);
                }
            }
        });
    }
}
