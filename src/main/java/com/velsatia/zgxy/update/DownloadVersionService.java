/*
 * A bound service that downloads a file as soon as a client binds with a "download_url" extra. The
 * client gets the service through DownloadBinder.getService and registers one OnProgressListener,
 * which receives progress, the finished file, or an error. There is only one listener field; each
 * set replaces it, and events that arrive while it is null are dropped. installApk is a static
 * helper that opens the system package installer for a downloaded file.
 */
package com.velsatia.zgxy.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.okhttp.callback.FileCallback;
import com.velsatia.zgxy.utils.util.FileUtils;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadVersionService extends Service {


    private OnProgressListener mOnProgressListener;
    /**
     * Created once in onCreate; every bind returns this same binder.
     */
    private DownloadBinder mBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new DownloadBinder();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        String url = intent.getStringExtra("download_url");
        // Any url starting with "http" passes, so https urls do too; anything else, or an empty
        // url, is reported as an error.
        if (!StrUtil.isEmpty(url) && url.startsWith("http")) {
            downLoad(url);
        } else {
            if (mOnProgressListener != null) {
                // Reports onError with a null exception, so listeners must accept null.
                mOnProgressListener.onError(null);
            }
        }
        return mBinder;
    }

    private void downLoad(String url) {
        // The saved file is named from the url, and the request is tagged with this service
        // instance.
        OkHttpUtils.get(url).tag(this).execute(new FileCallback(FileUtils.getFileName(url)) {
            @Override
            public void onSuccess(File response, Call call, Response response1) {
                if (mOnProgressListener != null) {
                    // A success callback without a file is passed on as onError(null).
                    if (response != null) {
                        mOnProgressListener.onSuccess(response);
                    } else {
                        mOnProgressListener.onError(null);
                    }
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (mOnProgressListener != null) {
                    mOnProgressListener.onProgress(currentSize, totalSize, progress, networkSpeed);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mOnProgressListener != null) {
                    mOnProgressListener.onError(e);
                }
            }
        });
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.mOnProgressListener = onProgressListener;
    }

    public class DownloadBinder extends Binder {
        public DownloadVersionService getService() {
            return DownloadVersionService.this;
        }
    }

    public interface OnProgressListener {
        void onSuccess(File file);

        void onError(Exception e);

        void onProgress(long currentSize, long totalSize, float progress,
                        long networkSpeed);
    }


    /**
     * 安装apk
     *
     * @param context : 上下文
     * @param uri     : apk的路径
     */
    public static void installApk(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the path of the given uri is used, so it must point to a local file.
            Uri newUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(uri.getPath()));
            intent.setDataAndType(newUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Below API 24 the given uri is passed to the installer unchanged.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
}
