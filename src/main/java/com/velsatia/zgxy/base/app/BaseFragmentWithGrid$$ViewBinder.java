/*
 * Connects the header-and-footer grid view and the pull-to-refresh layout of a
 * BaseFragmentWithGrid to its fields. bind requires each id in the source view, failing with the
 * field name in the message when one is absent, then casts the view; unbind nulls both fields when
 * ButterKnife unbinds the fragment.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.ptr.loadmore.GridViewWithHeaderAndFooter;

/**
 * BaseFragmentWithGrid$$ViewBinder
 */
public class BaseFragmentWithGrid$$ViewBinder<T extends BaseFragmentWithGrid> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_more_grid_view, "field 'mLoadMoreGridView'");
        target.mLoadMoreGridView = finder.castView(view, R.id.load_more_grid_view, "field 'mLoadMoreGridView'");
        view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mLoadMoreGridView = null;
        target.mPtrFrameLayout = null;
    }
}
