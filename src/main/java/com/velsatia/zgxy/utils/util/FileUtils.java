/*
 * File helpers: delete a file and tell the media scanner, return a path's File only if it exists,
 * and take the last path segment of a URL as a file name.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除文件，并通知媒体库刷新该路径，相册里不再显示它
     */
    public static void delFile(String path, Context context) {
        delFile(new File(path), context);
    }

    public static void delFile(File file, Context context) {
        // The scan broadcast is sent only when the file existed and was deleted; a missing file or
        // a failed delete does nothing.
        if (file.exists() && file.delete()) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * 存在的文件返回其 File，否则 null
     */
    public static File getFileExists(String path) {
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * url 最后一个 "/" 之后的部分，作为下载保存的文件名
     */
    public static String getFileName(String url) {
        // If there is no slash, lastIndexOf gives -1 and the whole string is returned. A trailing
        // slash gives an empty name, and any query string stays in the name.
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
