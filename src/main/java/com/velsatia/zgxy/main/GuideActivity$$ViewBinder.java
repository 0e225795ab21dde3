/*
 * Finds the guide banner by id in the source and stores it, cast, in GuideActivity's field; unbind
 * sets that field back to null.
 */
package com.velsatia.zgxy.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_guide_main, "field 'mCbGuideMain'");
    target.mCbGuideMain = finder.castView(view, R.id.cb_guide_main, "field 'mCbGuideMain'");
  }

  @Override
  public void unbind(T target) {
    target.mCbGuideMain = null;
  }
}
