/*
 * Ignores errors and finish events; on each progress event it refreshes the view holder stored as
 * its user tag.
 */
package com.velsatia.zgxy.core.download;

import com.velsatia.zgxy.okhttp.server.download.DownloadInfo;
import com.velsatia.zgxy.okhttp.server.listener.DownloadListener;

@SuppressWarnings("unchecked")
public class DownloadTaskListener extends DownloadListener {
    public DownloadTaskListener() {
    }
    @Override
    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {

    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        // No holder is tagged until setDownloadListener runs, so events that arrive before then
        // are dropped.
        if (getUserTag() == null) return;
        DownloadItemViewHolder holder = (DownloadItemViewHolder) getUserTag();
        // Binds the reported info only when the holder has none, so an existing binding is kept.
        if(holder.downloadInfo == null)
            holder.setDownloadInfo(downloadInfo);
        holder.refresh();
    }

}
