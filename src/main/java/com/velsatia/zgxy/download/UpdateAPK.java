/*
 * Downloads an APK file through the system DownloadManager and opens the package installer when it
 * finishes. downloadAPK removes the previously stored download, enqueues the new one into the
 * app's external cache directory, stores its id in shared preferences and registers a completion
 * receiver once. The receiver runs CheckStatusTask, which queries the stored id on a background
 * thread and calls installAPK on success. onPause unregisters the receiver, and mReceiverTag keeps
 * registration and unregistration paired.
 */
package com.velsatia.zgxy.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import com.velsatia.zgxy.okhttp.OkHttpUtils;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.SharedpreferencesUtil;

public class UpdateAPK {
    private Context mContext;
    /**
     * path is set by downloadAPK and filename by checkStatus on success; the retry in installAPK
     * reads both.
     */
    String path = "", filename = "";
    private DownloadManager downloadManager;
    /**
     * Only the most recently enqueued id is kept, and every completion broadcast checks this id.
     */
    private long downloadId;
    private boolean mReceiverTag = false;//广播接受者标识
    private AsyncTask<Object, Object, Object> checkStatusTask;

    public UpdateAPK(Context context) {
        this.mContext = context;
    }

    public void downloadAPK(String url, String name) {
        //创建下载任务,url就是下载链接
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //漫游时不允许下载
        request.setAllowedOverRoaming(false);
        //在通知栏中显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        //设置通知栏标题
        request.setTitle("示例应用");
        request.setDescription("新版本下载");
        request.setVisibleInDownloadsUi(true);

        path = getDefaultSaveRootPath();

        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id saved by an earlier call, possibly from another instance; removing it drops that
        // download and its file, so only one update download exists at a time.
        Long lastlocalid = SharedpreferencesUtil.readLong(mContext, "SP_SETTING", "SP_DOWNLOADID");

        if (lastlocalid != null && lastlocalid != 0L) {
            downloadManager.remove(lastlocalid);
        }
        // The file lands in the directory from getDefaultSaveRootPath under the given name.
        request.setDestinationUri(Uri.fromFile(new File(path, name)));//从外部下载的放在这里
        //将下载请求加入下载队列

        downloadId = downloadManager.enqueue(request);
        // Persisted so that the next call can remove this download.
        SharedpreferencesUtil.write(mContext, "SP_SETTING", "SP_DOWNLOADID", downloadId);
        //注册广播接收者，监听下载状态
        if (!mReceiverTag) {
            mContext.registerReceiver(receiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // Set so that repeated downloadAPK calls register the receiver only once.
            mReceiverTag = true;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // Starts a check only when none is running, so several completion broadcasts do
                // not run overlapping queries.
                if (checkStatusTask == null || checkStatusTask.getStatus() == AsyncTask.Status.FINISHED) {
                    checkStatusTask = new CheckStatusTask();
                    // The thread pool executor lets this task run beside other AsyncTasks instead
                    // of waiting in the serial queue.
                    checkStatusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    };

    public synchronized void onPause() {
        // Unregisters only if registered, since unregistering an unknown receiver throws; the flag
        // is reset so downloadAPK registers again.
        if (mReceiverTag) {
            mContext.unregisterReceiver(receiver);
            mReceiverTag = false;
            MyLog.w("注销成功");
        }else{
            MyLog.w("注销失败");
        }
    }


    private class CheckStatusTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            // Any exception from the query or the install is swallowed, so failures end silently.
            try {
                checkStatus();
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * 程序运行时默认下载路径
     */
    public String getDefaultSaveRootPath() {
        // getExternalCacheDir returns null when external storage is unavailable; the download
        // cache directory is used then.
        if (OkHttpUtils.getContext().getExternalCacheDir() == null)
            return Environment.getDownloadCacheDirectory().getAbsolutePath();
        return OkHttpUtils.getContext().getExternalCacheDir().getAbsolutePath();
    }

    //检查下载状态
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // No row means the id is unknown, for example because it was removed, and nothing happens.
        if (c.moveToFirst()) {
            int status = c.getInt(c
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused, pending and running states need no action; the completion broadcast is
                // what triggers a check.
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    installAPK();
                    c.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * 下载到本地后执行安装
     */
    private void installAPK() {
        // A null URI, returned when the download did not succeed, skips installing.
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            // Needed because mContext may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If the installer cannot be started with the content URI, it is retried with a file
            // URI built from the local filename.
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                if (path.equals("") || path == null)
                    uri = uri;
                else
                    uri = Uri.parse("file://" + filename);

                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                MyLog.d("安装出错");
                return;
            }
        }
    }
}
