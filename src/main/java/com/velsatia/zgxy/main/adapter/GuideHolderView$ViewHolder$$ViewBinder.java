/*
 * Binds the guide page's image view and its "try" image button onto GuideHolderView.ViewHolder,
 * and clears both fields again in unbind so the holder drops its view references.
 */
package com.velsatia.zgxy.main.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GuideHolderView$ViewHolder$$ViewBinder<T extends GuideHolderView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing either id fails at bind time instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img_guide, "field 'ivImgGuide'");
    target.ivImgGuide = (ImageView) finder.castView(view, R.id.iv_img_guide, "field 'ivImgGuide'");
    view = finder.findRequiredView(source, R.id.btn_try_guide, "field 'btnTryGuide'");
    target.btnTryGuide = (ImageButton) finder.castView(view, R.id.btn_try_guide, "field 'btnTryGuide'");
  }

  @Override public void unbind(T target) {
    target.ivImgGuide = null;
    target.btnTryGuide = null;
  }
}
