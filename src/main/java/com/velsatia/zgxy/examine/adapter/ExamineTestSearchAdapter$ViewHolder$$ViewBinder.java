/*
 * Attaches the search row holder to its layout: bind finds the index text and status icon by id
 * and stores them in the holder, failing with the quoted field name if either is absent, and
 * unbind nulls both fields.
 */
package com.velsatia.zgxy.examine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestSearchAdapter$ViewHolder$$ViewBinder<T extends ExamineTestSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_test_index, "field 'tvTestIndex'");
        target.tvTestIndex = finder.castView(view, R.id.tv_test_index, "field 'tvTestIndex'");
        view = finder.findRequiredView(source, R.id.iv_test_status, "field 'ivTestStatus'");
        target.ivTestStatus = finder.castView(view, R.id.iv_test_status, "field 'ivTestStatus'");
    }

    @Override public void unbind(T target) {
        target.tvTestIndex = null;
        target.ivTestStatus = null;
    }
}
