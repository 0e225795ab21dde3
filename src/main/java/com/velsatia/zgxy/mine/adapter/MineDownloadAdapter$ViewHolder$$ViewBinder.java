/*
 * Fills the seven @Bind fields of MineDownloadAdapter.ViewHolder from a row view, and nulls them
 * on unbind. The holder's constructor triggers bind through ButterKnife.bind, so the view lookups
 * happen once for each inflated row. After that the holder is reused through the view's tag.
 */
package com.velsatia.zgxy.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class MineDownloadAdapter$ViewHolder$$ViewBinder<T extends MineDownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails if the id is absent from source. castView converts the view to the
        // field's declared type (ImageView, TextView or LinearLayout), and the quoted name is used
        // only in its error message.
        target.studyIvImg = finder.castView((View) finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'"), R.id.study_iv_img, "field 'studyIvImg'");
        target.studyTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'"), R.id.study_tv_title, "field 'studyTvTitle'");
        target.studyTvSubtitle = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'"), R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
        target.studyTvNot = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_not, "field 'studyTvNot'"), R.id.study_tv_not, "field 'studyTvNot'");
        target.studyTvLoading = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_loading, "field 'studyTvLoading'"), R.id.study_tv_loading, "field 'studyTvLoading'");
        target.studyTvCompleted = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_completed, "field 'studyTvCompleted'"), R.id.study_tv_completed, "field 'studyTvCompleted'");
        target.studyRlState = finder.castView((View) finder.findRequiredView(source, R.id.study_rl_state, "field 'studyRlState'"), R.id.study_rl_state, "field 'studyRlState'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views.
        target.studyIvImg = null;
        target.studyTvTitle = null;
        target.studyTvSubtitle = null;
        target.studyTvNot = null;
        target.studyTvLoading = null;
        target.studyTvCompleted = null;
        target.studyRlState = null;
    }
}
