/*
 * Connects the list view and pull-to-refresh layout of a BaseFragmentWithList to its fields. bind
 * requires both ids in the source view, so a missing one fails with the field name in the message,
 * and casts each view to the field's type; unbind clears both fields.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * BaseFragmentWithList$$ViewBinder
 */
public class BaseFragmentWithList$$ViewBinder<T extends BaseFragmentWithList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        target.mLoadMoreListView = finder.castView(view, R.id.include_loadmore_lv, "field 'mLoadMoreListView'");
        view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mLoadMoreListView = null;
        target.mPtrFrameLayout = null;
    }
}
