/*
 * Starts the camera or the photo album and turns the returned picture into a bitmap whose longer
 * side is at most MAX_SIDE, optionally centre-cropped, then saves it as a JPEG. The static
 * filePath is the only state shared between calls. getByCamera sets filePath to the file the
 * camera will write; onActivityResult reads it back for camera results and overwrites it with the
 * saved file's path. A camera result therefore depends on getByCamera having run in the same
 * process, and two pictures in progress would share one path.
 */
package com.velsatia.zgxy.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.velsatia.zgxy.utils.log.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Content: 拍照或从相册选图，并按比例裁剪
 * <p>
 * The camera answers request 102 and the album 101. Both pictures go through
 * {@link #onActivityResult}, which crops the middle of the picture to the asked ratio, saves it
 * as a JPEG and leaves its path in {@link #filePath}.
 */
public class SelectPicUtil {

    // 相机请求码
    private static final int REQUEST_CAMERA = 102;
    // 相册请求码
    private static final int REQUEST_ALBUM = 101;
    // 读入图片时长边的上限（像素）
    private static final int MAX_SIDE = 1280;

    /**
     * 最近一张图片的本地路径：拍照时为相机写入的文件，裁剪后为保存的文件。
     * Callers read it right after getByCamera's result or onActivityResult.
     */
    public static String filePath;

    /**
     * 拍照，结果回到 activity 的 onActivityResult，请求码 102
     */
    public static void getByCamera(Activity activity) {
        // The camera's result does not name the file, so its path is remembered before the camera
        // starts.
        File file = newPictureFile(activity);
        filePath = file.getAbsolutePath();
        // The camera app writes into our cache through the FileProvider named in the manifest.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选一张图片，结果回到 activity 的 onActivityResult，请求码 101
     */
    public static void getByAlbum(Activity activity) {
        // The chosen picture's content Uri comes back in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 处理拍照或相册的返回结果，不裁剪
     */
    public static Bitmap onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return onActivityResult(activity, requestCode, resultCode, data, null);
    }

    /**
     * 处理拍照或相册的返回结果
     *
     * @param ratio 裁剪比例，如 "1:1"、"16:9"；null 时保留整张图片
     * @return 裁剪后的图片，其文件路径在 filePath；不是本类的请求、取消或读图失败时为 null
     */
    public static Bitmap onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, String ratio) {
        // Cancel and any other non-OK code return null before requestCode is looked at, and
        // filePath is left unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Bitmap bitmap;
        try {
            if (requestCode == REQUEST_CAMERA) {
                bitmap = decodeFile(filePath);
            } else if (requestCode == REQUEST_ALBUM) {
                // An album result must carry a non-null data Intent.
                bitmap = decode(activity, data.getData());
            } else {
                return null;
            }
            // A file or stream that does not decode as an image gives null.
            if (bitmap == null) {
                return null;
            }
            // A ratio not in the "w:h" number form throws from parseFloat, which is not an
            // IOException, so the exception leaves this method.
            bitmap = crop(bitmap, ratio);

            // 保存裁剪结果：拍照的覆盖原文件，相册的另存一份
            File file = requestCode == REQUEST_CAMERA ? new File(filePath) : newPictureFile(activity);
            OutputStream out = new FileOutputStream(file);
            try {
                // Even with a null ratio, the picture is re-encoded at quality 90 and at its
                // sampled size.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            // Updated only after the write succeeds; on an IOException filePath keeps its earlier
            // value.
            filePath = file.getAbsolutePath();
            return bitmap;
        } catch (IOException e) {
            MyLog.e(e);
            return null;
        }
    }

    // A new, not yet existing JPEG file in the app's cache (named in res/xml/file_paths).
    private static File newPictureFile(Activity activity) {
        File dir = new File(activity.getCacheDir(), "pictures");
        // The result of mkdirs is ignored; if the folder cannot be made, the later
        // FileOutputStream throws an IOException, which is caught and logged.
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    // Reads the camera's file scaled down like decode.
    private static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The sample size can be computed only once the bounds are known.
        options.inSampleSize = sampleSize(options);
        return BitmapFactory.decodeFile(path, options);
    }

    // Reads the album's picture scaled down by a power of two so that its longer side is at most
    // MAX_SIDE.
    private static Bitmap decode(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes it.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options);
        in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    // The power of two that brings the measured picture's longer side to MAX_SIDE or below.
    private static int sampleSize(BitmapFactory.Options bounds) {
        int sample = 1;
        // Example: for 4000x3000, 4000/1 and 4000/2 both exceed 1280, but 4000/4 = 1000 does not,
        // so the result is 4 (about 1000x750). For 2560, 2560/2 = 1280 is not greater than 1280,
        // so the result is 2. A failed bounds read leaves outWidth at -1, and the result stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    // Cuts the largest centred part with the ratio "w:h", e.g. "16:9" of a 1600x1200 picture
    // keeps 1600x900.
    private static Bitmap crop(Bitmap bitmap, String ratio) {
        if (ratio == null) {
            return bitmap;
        }
        String[] parts = ratio.split(":");
        float rw = Float.parseFloat(parts[0]);
        float rh = Float.parseFloat(parts[1]);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // Tries the full width first; for "16:9" on 1600x1200 this gives 1600*9/16 = 900, which
        // fits.
        int cropHeight = Math.round(width * rh / rw);
        // If that height does not fit, the full height is used instead. Example: "1:1" on
        // 1600x1200 first gives 1600 > 1200, so the crop becomes 1200x1200 starting at x = 200.
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * rw / rh);
        }
        // When nothing needs cutting, the same bitmap object is returned.
        if (cropWidth == width && cropHeight == height) {
            return bitmap;
        }
        // The offsets take half of the leftover; with an odd leftover the extra pixel remains on
        // the right or bottom.
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
