/*
 * Packs a list of photo paths, a starting index and the delete-button switch into an Intent and
 * starts PhotoPagerActivity for a result. The builder only stores values until start is called, so
 * the setters may be called in any order or skipped; unset fields travel as a null list, index 0
 * and a shown delete button.
 */
package com.velsatia.zgxy.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Content: 图片预览入口
 * <p>
 * {@code PhotoPreview.builder().setPhotos(list).setCurrentItem(i).start(activity)} opens
 * {@link PhotoPagerActivity}. With the delete button shown (the default) it returns the remaining
 * paths with RESULT_OK and the request code (666 unless given) under "SELECTED_PHOTOS"; without it
 * it returns nothing.
 */
public class PhotoPreview {

    // 预览图片的请求码
    public static final int REQUEST_CODE = 666;

    /**
     * Keys of the Intent extras that start writes; whatever reads the Intent must use these same
     * strings.
     */
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        // 图片路径或地址
        private ArrayList<String> mPhotos;
        // 起始位置
        private int mCurrentItem;
        // 是否可删除
        private boolean mShowDeleteButton = true;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            mPhotos = photos;
            return this;
        }

        /**
         * Not checked against the size of the photo list here.
         */
        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mCurrentItem = currentItem;
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            mShowDeleteButton = showDeleteButton;
            return this;
        }

        /**
         * Uses REQUEST_CODE (666), so the caller's onActivityResult should compare against
         * PhotoPreview.REQUEST_CODE.
         */
        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            intent.putStringArrayListExtra(EXTRA_PHOTOS, mPhotos);
            intent.putExtra(EXTRA_CURRENT_ITEM, mCurrentItem);
            intent.putExtra(EXTRA_SHOW_DELETE, mShowDeleteButton);
            // The result comes back to this activity's onActivityResult under requestCode, so a
            // caller that passes its own code must check for that code there.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
