/*
 * Collects the picker options in a builder and passes them to PhotoPickerActivity as intent extras
 * whose keys only this package uses. The activity reads them back with the same defaults as the
 * builder, 9 photos, a camera cell and preview on, so an unset option behaves the same on both
 * sides.
 */
package com.velsatia.zgxy.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Content: 图片选择入口
 * <p>
 * {@code PhotoPicker.builder().setPhotoCount(n).start(activity)} opens {@link PhotoPickerActivity};
 * the chosen paths come back to the activity's onActivityResult with request code 233,
 * RESULT_OK and an {@code ArrayList<String>} under "SELECTED_PHOTOS".
 */
public class PhotoPicker {

    // 选择图片的请求码
    public static final int REQUEST_CODE = 233;
    // 返回的已选图片路径集合
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Package-private keys shared with PhotoPickerActivity; the activity's defaults match the
     * builder's.
     */
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    /**
     * Each builder starts from the defaults, so options set on one builder do not carry over to
     * the next.
     */
    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        // 最多可选张数
        private int mPhotoCount = 9;
        // 第一格是否为拍照
        private boolean mShowCamera = true;
        // 点图片时是否先预览
        private boolean mPreviewEnabled = true;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            // Passed on unchecked; PhotoPickerActivity compares it with the ticked count, so 0
            // lets nothing be ticked.
            mPhotoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mShowCamera = showCamera;
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mPreviewEnabled = previewEnabled;
            return this;
        }

        /**
         * 打开选择界面，结果回到 activity 的 onActivityResult（请求码 233）
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, mPhotoCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, mShowCamera);
            intent.putExtra(EXTRA_PREVIEW_ENABLED, mPreviewEnabled);
            // The result goes to this activity's onActivityResult, not to any fragment inside it.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
