/*
 * Connects a SearchAllActivity's six search-bar and content views to its fields, and releases them
 * again. bind uses the finder to look up each id in the given source, casts the view to the
 * field's type and assigns it. unbind sets the same six fields back to null. Every lookup is a
 * required one, so a layout missing any of these ids makes bind fail instead of leaving a null
 * field. The activity's layout therefore has to be set before bind runs.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class SearchAllActivity$$ViewBinder<T extends com.velsatia.zgxy.main.SearchAllActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the lookup or the cast
        // fails.
        view = finder.findRequiredView(source, R.id.search_tv_cancel, "field 'searchTvCancel'");
        target.searchTvCancel = finder.castView(view, R.id.search_tv_cancel, "field 'searchTvCancel'");
        view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
        target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
        view = finder.findRequiredView(source, R.id.search_tv_title, "field 'searchTvTitle'");
        target.searchTvTitle = finder.castView(view, R.id.search_tv_title, "field 'searchTvTitle'");
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
        target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
        view = finder.findRequiredView(source, R.id.include_content_fl, "field 'includeContentFl'");
        target.includeContentFl = finder.castView(view, R.id.include_content_fl, "field 'includeContentFl'");
    }

    @Override
    public void unbind(T target) {
        target.searchTvCancel = null;
        target.searchTv = null;
        target.searchTvTitle = null;
        target.searchEt = null;
        target.searchLl = null;
        target.includeContentFl = null;
    }
}
