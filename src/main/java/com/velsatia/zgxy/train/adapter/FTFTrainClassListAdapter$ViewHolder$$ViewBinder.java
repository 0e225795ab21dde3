/*
 * Fills the five view fields of an FTFTrainClassListAdapter row holder (one image view and four
 * text views) by id on bind, and nulls them on unbind. A missing id makes findRequiredView fail
 * with a message naming the field, and castView casts each view to the field's declared type.
 */
package com.velsatia.zgxy.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainClassListAdapter$ViewHolder$$ViewBinder<T extends FTFTrainClassListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.studyIvImg = finder.castView((View) finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'"), R.id.study_iv_img, "field 'studyIvImg'");
    target.studyTvType = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_type, "field 'studyTvType'"), R.id.study_tv_type, "field 'studyTvType'");
    target.studyTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'"), R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvSubtitle = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_subtitle, "field 'studyTvSubtitle'"), R.id.study_tv_subtitle, "field 'studyTvSubtitle'");
    target.studyTvDate = finder.castView((View) finder.findRequiredView(source, R.id.study_tv_date, "field 'studyTvDate'"), R.id.study_tv_date, "field 'studyTvDate'");
  }

  @Override public void unbind(T target) {

    // Clearing every field releases the holder's references to the row views; unbind touches
    // nothing else.
    target.studyIvImg = null;
    target.studyTvType = null;
    target.studyTvTitle = null;
    target.studyTvSubtitle = null;
    target.studyTvDate = null;
  }
}
