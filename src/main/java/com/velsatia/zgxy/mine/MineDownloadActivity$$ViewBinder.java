/*
 * Binds MineDownloadActivity's pull-to-refresh frame, swipe list and title layout by resource id,
 * and clears them again on unbind.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.swipemenu.SwipeListView;

public class MineDownloadActivity$$ViewBinder<T extends MineDownloadActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required and cast to the field's type, so a missing id or a mismatched view
     * type fails binding and names the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mPtrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'"), R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mLoadMoreListView = finder.castView((View) finder.findRequiredView(source, R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'"), R.id.lv_loadmore_swipe, "field 'mLoadMoreListView'");
        target.mRlTitle = finder.castView((View) finder.findRequiredView(source, R.id.include_title_rl, "field 'mRlTitle'"), R.id.include_title_rl, "field 'mRlTitle'");
    }

    /**
     * Resets the three fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.mPtrFrameLayout = null;
        target.mLoadMoreListView = null;
        target.mRlTitle = null;
    }
}
