/*
 * Resolves image references (null or empty, web URLs, server-relative "resources" paths, or local
 * paths) into Uris and hands them to Glide, which loads them into an ImageView or a SimpleTarget
 * callback. getUrlToUri is the resolver used by both Uri-based displayImage overloads. The File
 * overload and the thumbnail loader skip it. Every request caches source data on disk, turns off
 * the fade animation and scales with fitCenter. getInstance creates one instance lazily; the class
 * keeps no other state.
 */
package com.velsatia.zgxy.api.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.velsatia.zgxy.api.utils.ApiConstants;
import com.velsatia.zgxy.utils.log.MyLog;

import java.io.File;

/**
 * 图片加载工具类
 */
public class ImageLoad {

    private static ImageLoad instance = null;

    private ImageLoad() {

    }

    /**
     * 获取单例模式实例
     *
     * @return
     */
    public static ImageLoad getInstance() {
        if (instance == null) {
            instance = new ImageLoad();
        }

        return instance;
    }

    /**
     * 加载图片到SimpleTarget
     *
     * @param context
     * @param simpleTarget
     * @param imageUrl
     * @param holderId
     * @param errorId
     */
    public void displayImage(Context context, SimpleTarget<Bitmap> simpleTarget, String imageUrl, int holderId, int errorId) {
        // A null Uri means the reference was null or empty. Nothing is requested, so the target
        // gets neither the placeholder nor the error image.
        Uri uri = getUrlToUri(imageUrl);
        if (uri == null) {
            return;
        }
        Glide.with(context)
                .load(uri)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(holderId)
                .error(errorId)
                .dontAnimate()
                .fitCenter()
                .into(simpleTarget);
    }

    /**
     * 将url转为Uri对象
     *
     * @param imageUrl
     * @return
     */
    public static Uri getUrlToUri(String imageUrl) {
        Uri uri = null;
        // TextUtils.isEmpty is true for both null and "", so either one yields a null Uri.
        if (TextUtils.isEmpty(imageUrl)) {
            return uri;
        }
        // The "http" prefix also matches "https". A bare "resources..." path is made absolute by
        // prefixing ApiConstants.API_URL, so "resources/a.png" becomes API_URL +
        // "resources/a.png".
        if (imageUrl.startsWith("http") || imageUrl.startsWith("resources")) {
            if (imageUrl.startsWith("resources")) {
                imageUrl = ApiConstants.API_URL + imageUrl;
            }
            uri = Uri.parse(imageUrl);
        } else if (imageUrl.startsWith("/resources")) {
            // The leading slash is dropped before prefixing, so "/resources/a.png" resolves to the
            // same Uri as "resources/a.png".
            uri = Uri.parse(ApiConstants.API_URL + imageUrl.substring(1, imageUrl.length()));
        } else {
            // Anything else is treated as a device path. An existing file becomes a file Uri;
            // otherwise the string is parsed as it is, keeping any scheme it carries.
            File file = new File(imageUrl);
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                uri = Uri.parse(imageUrl);
            }
        }

        return uri;
    }

    /**
     * 加载200x200的缩略图
     *
     * @param context
     * @param simpleTarget
     * @param imageUrl
     */
    public void displayThumbnailImage(Context context, SimpleTarget<Bitmap> simpleTarget, String imageUrl) {
        // Requests are made only on the main thread. From any other thread the method does nothing
        // and the target is never called. The raw string bypasses getUrlToUri, and override(200,
        // 200) sets the decode size that fitCenter fits within.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .fitCenter()
                    .override(200, 200)
                    .into(simpleTarget);
        }
    }

    /**
     * 加载图片到控件上
     *
     * @param context
     * @param imageView
     * @param imageUrl
     * @param holderId
     */
    public void displayImage(Context context, ImageView imageView, String imageUrl, int holderId, int errorId) {
        Uri uri = getUrlToUri(imageUrl);
        if (uri == null) {
            // Unlike the SimpleTarget overload, an empty reference here still sets holderId on the
            // view, replacing whatever it showed before.
            imageView.setImageResource(holderId);
            return;
        }
        boolean isGif = false;
        // The extension is the text from the last dot, compared case-insensitively. For example,
        // "x/photo.GIF" gives ".GIF" and sets isGif. A dot at index 0, or no dot, leaves isGif
        // false.
        if (imageUrl.lastIndexOf(".") > 0) {
            String gifString = imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
            if (gifString.equalsIgnoreCase(".gif")) {
                isGif = true;
            }
        }

        MyLog.i(imageUrl);

        DrawableTypeRequest<Uri> drawableTypeRequest = Glide.with(context).load(uri);

        // 判断是否为GIF图片
        if (isGif) {
            drawableTypeRequest.asGif();
        } else {
            drawableTypeRequest.asBitmap();
        }

        drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(holderId)
                .error(errorId)
                .dontAnimate()
                .fitCenter()
                .into(imageView);
    }

    /**
     * 加载图片到控件上
     *
     * @param context
     * @param imageView
     * @param imageFile
     * @param holderId
     */
    public void displayImage(Context context, ImageView imageView, File imageFile, int holderId, int errorId) {
        // A null file returns without touching the view, so not even the placeholder is applied.
        if (imageFile == null) {
            return;
        }
        String fileName = imageFile.getAbsolutePath();
        boolean isGif = false;
        if (fileName.lastIndexOf(".") > 0) {
            String gifString = fileName.substring(fileName.lastIndexOf("."), fileName.length());
            isGif = gifString.equalsIgnoreCase(".gif");
        }

        MyLog.i(imageFile);

        DrawableTypeRequest<File> drawableTypeRequest = Glide.with(context).load(imageFile);

        // 判断是否为GIF图片
        if (isGif) {
            drawableTypeRequest.asGif();
        } else {
            drawableTypeRequest.asBitmap();
        }

        drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(holderId)
                .error(errorId)
                .dontAnimate()
                .fitCenter()
                .into(imageView);
    }

    /**
     * 清除Glide缓存
     */
    public void clearCache(final Context context) {
        // Glide's clearMemory must run on the main thread, so clearCache must be called from it.
        // The disk clear on the new thread may still be running when this method returns.
        Glide.get(context).clearMemory();
        // 磁盘缓存操作需要在子线程操作
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
