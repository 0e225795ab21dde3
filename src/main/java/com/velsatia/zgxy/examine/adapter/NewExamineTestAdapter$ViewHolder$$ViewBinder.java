/*
 * Attaches the exam list row holder to its layout: bind finds the exam name, state and date text
 * views by id and stores them in the holder, failing with the quoted field name if one is absent;
 * unbind nulls the three fields.
 */
package com.velsatia.zgxy.examine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class NewExamineTestAdapter$ViewHolder$$ViewBinder<T extends NewExamineTestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_examine_name, "field 'tvExamineName'");
        target.tvExamineName = finder.castView(view, R.id.tv_examine_name, "field 'tvExamineName'");
        view = finder.findRequiredView(source, R.id.tv_examine_state, "field 'tvExamineState'");
        target.tvExamineState = finder.castView(view, R.id.tv_examine_state, "field 'tvExamineState'");
        view = finder.findRequiredView(source, R.id.tv_examine_date, "field 'tvExamineDate'");
        target.tvExamineDate = finder.castView(view, R.id.tv_examine_date, "field 'tvExamineDate'");
    }

    @Override public void unbind(T target) {
        target.tvExamineName = null;
        target.tvExamineState = null;
        target.tvExamineDate = null;
    }
}
