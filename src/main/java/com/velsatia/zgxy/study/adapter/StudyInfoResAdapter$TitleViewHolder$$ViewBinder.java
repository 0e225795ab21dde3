/*
 * Finds the header icon and header title views in an inflated section header row and assigns them
 * to StudyInfoResAdapter.TitleViewHolder. Unbind clears both fields so the holder no longer refers
 * to the views.
 */
package com.velsatia.zgxy.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class StudyInfoResAdapter$TitleViewHolder$$ViewBinder<T extends StudyInfoResAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required; a header layout lacking either fails here.
        view = finder.findRequiredView(source, R.id.study_iv_topimg, "field 'studyIvTopimg'");
        target.studyIvTopimg = finder.castView(view, R.id.study_iv_topimg, "field 'studyIvTopimg'");
        view = finder.findRequiredView(source, R.id.study_tv_toptitle, "field 'studyTvToptitle'");
        target.studyTvToptitle = finder.castView(view, R.id.study_tv_toptitle, "field 'studyTvToptitle'");
    }

    @Override
    public void unbind(T target) {
        target.studyIvTopimg = null;
        target.studyTvToptitle = null;
    }
}
