/*
 * Shows a list of photo paths in a ViewPager with a "current/total" label, reading the list, the
 * start index and the delete option from PhotoPreview's intent extras. Deleting edits that same
 * list in place and refreshes the pager and label; onBackPressed is the single exit that sets the
 * result, so the back button, the system back key and deleting the last photo all return through
 * it. Pages are plain ImageViews loaded through ImageLoad, and each page is rebuilt after a
 * delete.
 */
package com.velsatia.zgxy.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;

import java.util.ArrayList;

/**
 * Content: 图片预览界面
 * <p>
 * Shows the given photos in a ViewPager from the given index. With the delete button, leaving the
 * screen returns the remaining paths with RESULT_OK under "SELECTED_PHOTOS"; deleting the last
 * one leaves at once.
 */
public class PhotoPagerActivity extends Activity {

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private PhotoPagerAdapter mAdapter;

    private ArrayList<String> mPhotos;
    private boolean mShowDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_act_pager);

        Intent intent = getIntent();
        // This list is both the pager's data and, in delete mode, the result returned to the
        // caller.
        mPhotos = intent.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        // Delete mode is on unless the caller turns it off, as PhotoPickerActivity does for
        // single-photo previews.
        mShowDelete = intent.getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true);

        mTvIndex = (TextView) findViewById(R.id.photopicker_tv_index);
        mViewPager = (ViewPager) findViewById(R.id.photopicker_vp_photos);
        mAdapter = new PhotoPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        // Must follow setAdapter so the pager has pages; ViewPager clamps an index past the end to
        // the last photo.
        mViewPager.setCurrentItem(intent.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0));
        // Added after setCurrentItem, so the first selection does not reach it; the updateIndex
        // call at the end of onCreate sets the first label.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex();
            }
        });

        findViewById(R.id.photopicker_tv_pager_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View tvDelete = findViewById(R.id.photopicker_tv_delete);
        // Without delete mode the button keeps its layout visibility and no click listener, and no
        // result is set on exit.
        if (mShowDelete) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        }
        // Sets the first label, e.g. starting at index 2 of 5 photos shows "3/5".
        updateIndex();
    }

    // Removes the photo on screen; without photos left the preview closes.
    private void deleteCurrent() {
        // Removes by the pager's index: deleting index 2 of 3 leaves 2 photos, the pager clamps to
        // index 1 and the label reads "2/2".
        mPhotos.remove(mViewPager.getCurrentItem());
        if (mPhotos.isEmpty()) {
            // Deleting the last photo leaves at once, returning an empty list with RESULT_OK.
            onBackPressed();
            return;
        }
        // Because getItemPosition returns POSITION_NONE, this drops every page and rebuilds them
        // from the shortened list.
        mAdapter.notifyDataSetChanged();
        updateIndex();
    }

    private void updateIndex() {
        // The label is 1-based, e.g. index 0 of 4 photos shows "1/4".
        mTvIndex.setText((mViewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }

    @Override
    public void onBackPressed() {
        if (mShowDelete) {
            Intent data = new Intent();
            // Returns the same list the intent supplied, minus any deleted paths.
            data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mPhotos);
            // In preview-only mode no result is set, so the caller gets the activity's default
            // RESULT_CANCELED.
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView; destroyItem removes it, and the view itself is the
            // key isViewFromObject compares.
            ImageView imageView = new ImageView(PhotoPagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = mPhotos.get(position);
            ImageLoad.getInstance().displayImage(PhotoPagerActivity.this, imageView, path,
                    R.drawable.include_course_default, R.drawable.include_course_default);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Rebuilds every page after a delete, so the pages shift onto the remaining photos.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
