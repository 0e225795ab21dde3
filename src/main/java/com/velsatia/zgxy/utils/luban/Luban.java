/*
 * Compresses a list of image files into new JPEG files. The builder calls (get, load, setMaxSize,
 * putGear) only set fields; launch copies the list and runs compress on one background thread.
 * compress first reads only the bounds to choose a power-of-two sample size, then decodes the
 * bitmap. Next it encodes to an in-memory stream, either once at a fixed quality or in falling
 * quality steps. Finally it writes the bytes to a uniquely named file in the cache directory. One
 * failure anywhere stops the whole batch and reports onError with that throwable.
 */
package com.velsatia.zgxy.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：按 2 的幂缩小采样，使长边不超过 1280px，再按 JPEG 质量压缩。
 * 压缩在后台线程进行，onSuccess/onError 回到主线程；onStart 在调用 launch 的线程上立即回调。
 * 压缩结果写到应用缓存目录的 luban_disk_cache 下，原图不动。
 * <pre>
 * Luban.get(context).load(fileList).setMaxSize(400).putGear(4).launch(listener);
 * </pre>
 */
public class Luban {

    /**
     * 默认档次：固定质量压缩一次
     */
    private static final int THIRD_GEAR = 3;
    /**
     * 自定义档次：逐步降低质量，直到不超过 setMaxSize 给的大小
     */
    private static final int CUSTOM_GEAR = 4;

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int MAX_SIDE = 1280;
    private static final int DEFAULT_QUALITY = 60;
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 10;
    private static final int QUALITY_STEP = 10;

    private final File mCacheDir;
    private List<File> mFileList;
    /**
     * Any gear other than CUSTOM_GEAR, including unknown values, takes the single fixed-quality
     * path.
     */
    private int mGear = THIRD_GEAR;
    /**
     * 压缩后的大小上限（KB），0 为不限
     */
    private int mMaxSize;

    private Luban(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        // Only the path is built here; the directory itself is created lazily by compress.
        return new Luban(new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR));
    }

    public Luban load(List<File> fileList) {
        // launch needs load to have been called first, since it copies mFileList.
        mFileList = Preconditions.checkNotNull(fileList, "fileList is null");
        return this;
    }

    /**
     * @param size 压缩后的大小上限（KB），CUSTOM_GEAR 下生效
     */
    public Luban setMaxSize(int size) {
        mMaxSize = size;
        return this;
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /**
     * 开始压缩；压缩结果的顺序与 load 的列表相同
     */
    public void launch(final OnMultiCompressListener listener) {
        // The copy means a later load on the same instance does not change a batch already
        // running.
        final List<File> sources = new ArrayList<>(mFileList);
        // The handler is bound to the main looper whatever thread calls launch, so onSuccess and
        // onError always run on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Results are added in source order, so index i of the result matches index i
                    // of the input. If one file fails, files already written stay in the cache,
                    // but the list is dropped.
                    final List<File> results = new ArrayList<>();
                    for (File file : sources) {
                        results.add(compress(file));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(results);
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "Luban").start();
    }

    private File compress(File file) throws IOException {
        String path = file.getAbsolutePath();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the bounds cannot be read, outWidth and outHeight are -1. The loop then keeps
        // sampleSize at 1, and the full decode below returns null and throws.
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Sample size doubles until the long side fits. For a 4000x3000 image: 4000/1 and 4000/2
        // are above 1280, while 4000/4 is 1000, so sampleSize becomes 4 and the decode is about
        // 1000x750.
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (mGear == CUSTOM_GEAR && mMaxSize > 0) {
            int quality = START_QUALITY;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            // Quality falls by 10 from 90 while the output is over the limit. For setMaxSize(400)
            // the limit is 409600 bytes, and the tries go 90, 80, and so on. It stops at 10 even
            // if the result is still too large.
            while (stream.size() > mMaxSize * 1024 && quality > MIN_QUALITY) {
                quality -= QUALITY_STEP;
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, stream);
        }
        // The bitmap is freed once its bytes are in the stream; only the byte buffer is needed
        // from here on.
        bitmap.recycle();

        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            throw new IOException("cannot create " + mCacheDir);
        }
        // The name joins wall-clock millis with nanoTime, so files written within the same
        // millisecond still get different names.
        File outFile = new File(mCacheDir, System.currentTimeMillis() + "_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            stream.writeTo(fos);
        } finally {
            fos.close();
        }
        return outFile;
    }
}
