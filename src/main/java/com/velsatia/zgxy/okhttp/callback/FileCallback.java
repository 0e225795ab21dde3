/*
 * Streams a download body into a file in the app's external downloads directory, on the network
 * thread, and reports throttled progress to the main thread. AbsCallback calls convertSuccess and
 * then hands the finished file to onSuccess. Progress arrives through downloadProgress, which
 * subclasses override.
 */
package com.velsatia.zgxy.okhttp.callback;

import android.os.Environment;
import android.os.SystemClock;

import com.velsatia.zgxy.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description 下载文件的回调：响应体写入下载目录下的指定文件，进度在主线程回调
 */
public abstract class FileCallback extends AbsCallback<File> {
    /**
     * 进度回调的最小间隔(毫秒)
     */
    private static final long PROGRESS_INTERVAL = 100;

    private String destFileName;

    /**
     * @param destFileName 保存的文件名，放在应用的下载目录
     */
    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    /**
     * 下载进度，主线程
     *
     * @param currentSize  已下载字节数
     * @param totalSize    总字节数，未知时为 -1
     * @param progress     0 到 1
     * @param networkSpeed 每秒字节数
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        // Depends on OkHttpUtils.init having run; the directory is app-specific, and mkdirs has no
        // effect when it already exists.
        File dir = OkHttpUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // An existing file with the same name is overwritten, because FileOutputStream truncates
        // it.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        // This is -1 when the server sends no length, in which case progress stays 0 and the check
        // after the loop posts one final report.
        final long total = body.contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        // Starting from 0 makes the first chunk always report, since any real uptime minus 0
        // exceeds 100 ms.
        long lastPost = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                long now = SystemClock.elapsedRealtime();
                // Throttled so the main thread is not flooded; the last chunk always reports.
                if (now - lastPost >= PROGRESS_INTERVAL || current == total) {
                    lastPost = now;
                    postProgress(current, total, now - start);
                }
            }
            out.flush();
        } finally {
            // Both streams are closed even when a read or write throws; the exception then reaches
            // onError through AbsCallback.
            out.close();
            in.close();
        }
        // Covers an unknown or wrong total, where the loop's last report may have been skipped, so
        // the final size is always posted.
        if (current != total) {
            postProgress(current, total, SystemClock.elapsedRealtime() - start);
        }
        return file;
    }

    private void postProgress(final long current, final long total, long elapsed) {
        // For example, 5000 of 20000 bytes gives 0.25; an unknown or zero total gives 0.
        final float progress = total > 0 ? current * 1.0f / total : 0;
        // Bytes per second averaged over the whole download: 50000 bytes in 2000 ms gives 25000,
        // and at 0 ms elapsed the byte count itself is used.
        final long speed = elapsed > 0 ? current * 1000 / elapsed : current;
        OkHttpUtils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
