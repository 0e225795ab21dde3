/*
 * Finds the four views of a resource or exam row and assigns them to
 * StudyInfoResAdapter.ViewHolder: the clickable container, the type icon, the RingProgressBar
 * download ring and the title. Unbind clears all four fields.
 */
package com.velsatia.zgxy.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.RingProgressBar;

public class StudyInfoResAdapter$ViewHolder$$ViewBinder<T extends StudyInfoResAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // studyRl is the view that StudyInfoResAdapter tags with the holder and gives the row
        // click listener.
        view = finder.findRequiredView(source, R.id.study_rl, "field 'studyRl'");
        target.studyRl = finder.castView(view, R.id.study_rl, "field 'studyRl'");
        view = finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'");
        target.studyIvImg = finder.castView(view, R.id.study_iv_img, "field 'studyIvImg'");
        // castView returns the RingProgressBar type of the target field, so the view with this id
        // in the layout must be a RingProgressBar.
        view = finder.findRequiredView(source, R.id.study_pb_download, "field 'studyPbDownload'");
        target.studyPbDownload = finder.castView(view, R.id.study_pb_download, "field 'studyPbDownload'");
        view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
        target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.studyRl = null;
        target.studyIvImg = null;
        target.studyPbDownload = null;
        target.studyTvTitle = null;
    }
}
