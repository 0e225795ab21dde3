/*
 * Connects a SearchModuleActivity's back label, search button, keyword field and content container
 * to its fields, and clears them again. bind finds each required id in the source through the
 * finder and casts it to the field's type. unbind nulls the same four fields. A layout missing any
 * of the four ids makes bind fail, so the layout must be set first.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class SearchModuleActivity$$ViewBinder<T extends com.velsatia.zgxy.main.SearchModuleActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topbar_tv_left, "field 'topbarTvLeft'");
        target.topbarTvLeft = finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
        view = finder.findRequiredView(source, R.id.topbar_tv_search, "field 'topbarTvSearch'");
        target.topbarTvSearch = finder.castView(view, R.id.topbar_tv_search, "field 'topbarTvSearch'");
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.include_content_fl, "field 'includeContentFl'");
        target.includeContentFl = finder.castView(view, R.id.include_content_fl, "field 'includeContentFl'");
    }

    /**
     * Clears only what bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.topbarTvLeft = null;
        target.topbarTvSearch = null;
        target.searchEt = null;
        target.includeContentFl = null;
    }
}
