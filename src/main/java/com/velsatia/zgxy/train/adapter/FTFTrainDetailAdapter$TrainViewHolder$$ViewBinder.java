/*
 * Fills the four text fields of the training-detail holder from the inflated row by resource id,
 * casting each to its field's type, and sets them back to null on unbind.
 */
package com.velsatia.zgxy.train.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainDetailAdapter$TrainViewHolder$$ViewBinder<T extends FTFTrainDetailAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw with the quoted field name, so the detail layout
   * must hold all four.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time_train_content, "field 'tvTrainTime'");
    target.tvTrainTime = finder.castView(view, R.id.tv_time_train_content, "field 'tvTrainTime'");
    view = finder.findRequiredView(source, R.id.tv_titile_train_content, "field 'tvTitileTrain'");
    target.tvTitileTrain = finder.castView(view, R.id.tv_titile_train_content, "field 'tvTitileTrain'");
    view = finder.findRequiredView(source, R.id.tv_target_train_content, "field 'tvTrainTarget'");
    target.tvTrainTarget = finder.castView(view, R.id.tv_target_train_content, "field 'tvTrainTarget'");
    view = finder.findRequiredView(source, R.id.tv_introduction_train_content, "field 'tvTrainIntroduction'");
    target.tvTrainIntroduction = finder.castView(view, R.id.tv_introduction_train_content, "field 'tvTrainIntroduction'");
  }

  /**
   * Afterwards the holder keeps no view references until it is bound again.
   */
  @Override public void unbind(T target) {
    target.tvTrainTime = null;
    target.tvTitileTrain = null;
    target.tvTrainTarget = null;
    target.tvTrainIntroduction = null;
  }
}
