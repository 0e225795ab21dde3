/*
 * Lets the user tick up to a maximum number of device images in a grid and returns the ticked
 * paths. The photo list comes from MediaStore once storage permission is granted, and mSelected
 * holds the ticks in tick order; the adapter draws both lists, and toggle and the camera result
 * change them and redraw the grid. With preview on, a tap on a picture opens PhotoPreview for that
 * one photo and only the check box ticks; with preview off, the tap itself ticks. The camera cell,
 * when shown, always sits at position 0 and shifts every photo by one.
 */
package com.velsatia.zgxy.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.utils.PermissionHelper;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Content: 图片选择界面
 * <p>
 * Lists the device's images from MediaStore, newest first, in a three-column grid. A tap ticks or
 * unticks a picture, up to the maximum count; "done" returns the ticked paths. With the camera
 * shown, the first cell takes a photo, which joins the list ticked.
 */
public class PhotoPickerActivity extends Activity {

    // 每行列数
    private static final int COLUMNS = 3;
    // 拍照请求码（SelectPicUtil）
    private static final int REQUEST_CAMERA = 102;

    private TextView mTvDone;
    private PhotoGridAdapter mAdapter;

    // 设备上的全部图片路径
    private ArrayList<String> mPhotos = new ArrayList<>();
    // 已选图片路径，按选择先后
    private ArrayList<String> mSelected = new ArrayList<>();
    /**
     * Read from the intent in onCreate; these three settings stay the same for the life of the
     * screen.
     */
    private int mMaxCount;
    private boolean mShowCamera;
    private boolean mPreviewEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_act_picker);

        Intent intent = getIntent();
        // The defaults here match PhotoPickerBuilder, so the screen behaves the same when opened
        // directly.
        mMaxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        mShowCamera = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        mPreviewEnabled = intent.getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);

        mTvDone = (TextView) findViewById(R.id.photopicker_tv_done);
        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the paths in the order they were ticked; an empty list is returned as
                // well when nothing is ticked.
                Intent data = new Intent();
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.photopicker_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by back sets no result, so the caller gets RESULT_CANCELED and no paths.
                finish();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.photopicker_gv_photos);
        // The cell size is a third of the screen width, e.g. 1080 px gives 360 px, and getView
        // uses it as each image's height.
        mAdapter = new PhotoGridAdapter(getResources().getDisplayMetrics().widthPixels / COLUMNS);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera shown, position 0 is the camera cell, never a photo.
                if (mShowCamera && position == 0) {
                    takePhoto();
                    return;
                }
                // getItem already skips the camera cell, so position 3 gives mPhotos[2] when the
                // camera is shown.
                String path = mAdapter.getItem(position);
                // The preview opens without the delete button, so PhotoPagerActivity sets no
                // result and nothing comes back from it.
                if (mPreviewEnabled) {
                    // 预览单张，勾选走右上角的勾选框
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(path);
                    PhotoPreview.builder().setPhotos(photos).setCurrentItem(0).setShowDeleteButton(false).start(PhotoPickerActivity.this);
                } else {
                    toggle(path);
                }
            }
        });
        // Shows the count before any photo is loaded, e.g. 0 of 9.
        updateDoneText();

        // Without storage permission the grid stays empty until onRequestPermissionsResult loads
        // it.
        if (PermissionHelper.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadPhotos();
        } else {
            PermissionHelper.verifyStoragePermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission itself is checked rather than grantResults, so any permission result, the
        // camera one included, reloads the list once storage is allowed.
        if (PermissionHelper.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadPhotos();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回：加到最前并勾选（未满时）
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The path is read from SelectPicUtil.filePath; only a file that exists on disk is
            // added.
            String path = SelectPicUtil.filePath;
            if (new File(path).exists()) {
                // Put at index 0 because it is the newest photo, matching the newest-first order
                // of loadPhotos.
                mPhotos.add(0, path);
                // When the maximum is already reached the photo is listed but not ticked, and no
                // hint is shown.
                if (mSelected.size() < mMaxCount) {
                    mSelected.add(path);
                }
                updateDoneText();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    // Reads the paths of all images MediaStore knows, newest first.
    private void loadPhotos() {
        // Cleared first because this can run more than once (onCreate and every permission
        // result), which would otherwise duplicate paths.
        mPhotos.clear();
        // Only the DATA column (the file path) is read, ordered by DATE_ADDED descending so the
        // newest image comes first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, and the grid then shows only the camera cell, if
        // enabled.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPhotos.add(cursor.getString(0));
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        if (PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)) {
            SelectPicUtil.getByCamera(this);
        } else {
            // After permission is granted no photo is taken; onRequestPermissionsResult only
            // reloads the list, so the user taps the camera cell again.
            PermissionHelper.verifyCameraPermissions(this);
        }
    }

    // Ticks or unticks one picture; ticking past the maximum only shows a hint. The grid is
    // redrawn either way, so a check box that ticked itself shows the real state again.
    private void toggle(String path) {
        // Paths are matched with equals, so a path listed twice is ticked or unticked in both
        // cells at once.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            // The hint names the maximum; nothing changes in mSelected.
            ToastUtil.showToast(getApplicationContext(), getString(R.string.photopicker_over_max, mMaxCount));
        } else {
            mSelected.add(path);
        }
        updateDoneText();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        // The label shows the ticked count against the maximum and is refreshed after every change
        // to mSelected.
        mTvDone.setText(getString(R.string.photopicker_done, mSelected.size(), mMaxCount));
    }

    /**
     * 图片格子：有拍照时第一格为拍照
     */
    private class PhotoGridAdapter extends BaseAdapter {
        // 格子边长
        private int mCellSize;

        PhotoGridAdapter(int cellSize) {
            mCellSize = cellSize;
        }

        @Override
        public int getCount() {
            // One extra cell for the camera, e.g. 20 photos give 21 cells.
            return mPhotos.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            if (mShowCamera) {
                // Position 0 returns null, which getView takes as the sign to draw the camera
                // cell.
                return position == 0 ? null : mPhotos.get(position - 1);
            }
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.photopicker_item_photo, parent, false);
                holder = new ViewHolder(convertView);
                // The height is set only when the view is inflated; recycled views keep it because
                // every cell uses the same size.
                holder.ivPhoto.getLayoutParams().height = mCellSize;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String path = getItem(position);
            if (path == null) {
                // Recycled views may come from a photo cell, so the old image is cleared and the
                // check box hidden.
                holder.ivPhoto.setImageDrawable(null);
                holder.tvCamera.setVisibility(View.VISIBLE);
                holder.cbSelect.setVisibility(View.GONE);
                return convertView;
            }
            // Undoes what the camera cell may have set on this recycled view.
            holder.tvCamera.setVisibility(View.GONE);
            holder.cbSelect.setVisibility(View.VISIBLE);
            // The check state is recomputed from mSelected on every bind, so recycled views never
            // keep another photo's tick.
            holder.cbSelect.setChecked(mSelected.contains(path));
            // 预览开启时点图片预览，点勾选框勾选（setOnClickListener makes the box clickable, so
            // the flag is set after it）
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
            // With preview off the box is not clickable, so a tap on it goes to the grid item and
            // onItemClick ticks instead.
            holder.cbSelect.setClickable(mPreviewEnabled);
            ImageLoad.getInstance().displayImage(PhotoPickerActivity.this, holder.ivPhoto, new File(path),
                    R.drawable.include_course_default, R.drawable.include_course_default);
            return convertView;
        }
    }

    /**
     * Caches the three child views of one cell so getView looks them up only when a new view is
     * inflated.
     */
    private static class ViewHolder {
        ImageView ivPhoto;
        TextView tvCamera;
        CheckBox cbSelect;

        ViewHolder(View view) {
            ivPhoto = (ImageView) view.findViewById(R.id.photopicker_iv_photo);
            tvCamera = (TextView) view.findViewById(R.id.photopicker_tv_camera);
            cbSelect = (CheckBox) view.findViewById(R.id.photopicker_cb_select);
        }
    }
}
