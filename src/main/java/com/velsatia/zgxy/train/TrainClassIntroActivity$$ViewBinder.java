/*
 * Connects the nine view fields of TrainClassIntroActivity to their layout views. bind fetches
 * each id as a required view, casts it to the field's type and assigns it, and unbind returns
 * every field to null. The date field is a TextView bound to R.id.iv_date_train, so the view with
 * that id must be castable to TextView.
 */
package com.velsatia.zgxy.train;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class TrainClassIntroActivity$$ViewBinder<T extends com.velsatia.zgxy.train.TrainClassIntroActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in field order. The first required view that is absent ends binding there, so
   * the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_train_img, "field 'mIvTrainImg'");
    target.mIvTrainImg = finder.castView(view, R.id.iv_train_img, "field 'mIvTrainImg'");
    view = finder.findRequiredView(source, R.id.tv_name_train, "field 'mTvNameTrain'");
    target.mTvNameTrain = finder.castView(view, R.id.tv_name_train, "field 'mTvNameTrain'");
    view = finder.findRequiredView(source, R.id.tv_address_train, "field 'mTvAddressTrain'");
    target.mTvAddressTrain = finder.castView(view, R.id.tv_address_train, "field 'mTvAddressTrain'");
    view = finder.findRequiredView(source, R.id.tv_detail_address_train, "field 'mTvDetailAddressTrain'");
    target.mTvDetailAddressTrain = finder.castView(view, R.id.tv_detail_address_train, "field 'mTvDetailAddressTrain'");
    view = finder.findRequiredView(source, R.id.iv_position_train, "field 'mIvPositionTrain'");
    target.mIvPositionTrain = finder.castView(view, R.id.iv_position_train, "field 'mIvPositionTrain'");
    view = finder.findRequiredView(source, R.id.tv_number_train, "field 'mTvNumberTrain'");
    target.mTvNumberTrain = finder.castView(view, R.id.tv_number_train, "field 'mTvNumberTrain'");
    view = finder.findRequiredView(source, R.id.iv_date_train, "field 'mTvDateTrain'");
    target.mTvDateTrain = finder.castView(view, R.id.iv_date_train, "field 'mTvDateTrain'");
    view = finder.findRequiredView(source, R.id.tv_intro_train, "field 'mTvIntroTrain'");
    target.mTvIntroTrain = finder.castView(view, R.id.tv_intro_train, "field 'mTvIntroTrain'");
    view = finder.findRequiredView(source, R.id.tv_enroll_train, "field 'mTvEnrollTrain'");
    target.mTvEnrollTrain = finder.castView(view, R.id.tv_enroll_train, "field 'mTvEnrollTrain'");
  }

  /**
   * Nulls exactly the nine fields that bind assigned, leaving the activity without references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.mIvTrainImg = null;
    target.mTvNameTrain = null;
    target.mTvAddressTrain = null;
    target.mTvDetailAddressTrain = null;
    target.mIvPositionTrain = null;
    target.mTvNumberTrain = null;
    target.mTvDateTrain = null;
    target.mTvIntroTrain = null;
    target.mTvEnrollTrain = null;
  }
}
