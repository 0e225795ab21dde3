/*
 * Binds a RecyclerView row to a download and its listener. The listener is attached to the
 * DownloadInfo once both are present. The download state is mapped to one of four abstract display
 * callbacks that subclasses implement. The listener keeps the holder as its user tag so that
 * progress events can reach it.
 */
package com.velsatia.zgxy.core.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsatia.zgxy.okhttp.server.download.DownloadInfo;
import com.velsatia.zgxy.okhttp.server.listener.DownloadListener;
import com.velsatia.zgxy.utils.log.MyLog;

public abstract class DownloadItemViewHolder extends RecyclerView.ViewHolder {
    public DownloadListener downloadListener;
    public DownloadInfo downloadInfo;
    public int position;

    public DownloadItemViewHolder(View view) {
        super(view);
    }

    /**
     * 绑定 数据
     *
     * @param downloadInfo
     */
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // The field is stored even when null, which lets DownloadTaskManager.download treat the
        // row as a first download.
        if (this.downloadInfo == null) return;
        // Without a listener the info is only stored; setDownloadListener attaches it later, so
        // the two setters can be called in either order.
        if (this.downloadListener != null) {
            this.downloadInfo.setListener(downloadListener);
            refresh();
        }
    }

    /**
     * 绑定 监听
     *
     * @param downloadListener
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        if (downloadListener == null) return;
        // DownloadTaskListener.onProgress reads this tag back and casts it to
        // DownloadItemViewHolder.
        downloadListener.setUserTag(this);  // 用户标志
        if (downloadInfo != null) {
            downloadInfo.setListener(this.downloadListener);  // 设置监听
        }
    }

    /**
     *  显示 数据
     *  状态：1、2 下载中；0、3 暂停；5 出错；4 完成
     */
    public void refresh() {
        // Requires downloadInfo to be set, because it is dereferenced here without a null check.
        MyLog.e("" + downloadInfo.getTotalLength() + " - " + downloadInfo.getDownloadLength()
                + " - " + downloadInfo.getProgress());
        if (downloadInfo.getState() == 1 || downloadInfo.getState()== 2){
            // Progress is a fraction that is scaled by 10000, rounded, divided by 100 and
            // truncated to a percent, e.g. 0.4567 -> 4567 -> 45.67 -> 45.
            updateDownloadProgress((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100));
        }else if (downloadInfo.getState() == 0 || downloadInfo.getState()== 3){
            updateDownloadPaused((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100));
        }else if (downloadInfo.getState() == 5){
            // An errored download that has made progress is shown as paused and stored as state 3;
            // with zero progress onError is called instead.
            if(downloadInfo.getProgress() > 0) {
                updateDownloadPaused((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100));
                downloadInfo.setState(3);
            }else
                onError();
        }
        else if (downloadInfo.getState() == 4){
            onFinish();
        }
    }
    public abstract void updateDownloadProgress(int value);

    public abstract void updateDownloadPaused(int value);

    public abstract void onError();

    public abstract void onFinish();

}
