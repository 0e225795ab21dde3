/*
 * Finds the term title and term value TextViews in an inflated row and assigns them to the
 * matching fields of StudyInfoDescAdapter.ViewHolder, then clears both fields again on unbind.
 */
package com.velsatia.zgxy.study.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class StudyInfoDescAdapter$ViewHolder$$ViewBinder<T extends StudyInfoDescAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field description, when the row has no view with
        // this id, so the row layout must contain both ids.
        view = finder.findRequiredView(source, R.id.study_tv_termtitle, "field 'studyTvTermtitle'");
        target.studyTvTermtitle = finder.castView(view, R.id.study_tv_termtitle, "field 'studyTvTermtitle'");
        view = finder.findRequiredView(source, R.id.study_tv_term, "field 'studyTvTerm'");
        target.studyTvTerm = finder.castView(view, R.id.study_tv_term, "field 'studyTvTerm'");
    }

    @Override
    public void unbind(T target) {
        target.studyTvTermtitle = null;
        target.studyTvTerm = null;
    }
}
