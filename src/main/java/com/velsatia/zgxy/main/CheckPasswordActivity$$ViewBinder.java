/*
 * Binds CheckPasswordActivity's three thumbnail image views and its title text view by id from the
 * source, casting each to its field's type; unbind nulls the same four fields. Because every
 * lookup is required, the layout in use must contain all four ids, or binding fails with the
 * quoted field name as the description.
 */
package com.velsatia.zgxy.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class CheckPasswordActivity$$ViewBinder<T extends CheckPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checklogin_Iv_one, "field 'mIvOneSmall'");
    target.mIvOneSmall = finder.castView(view, R.id.checklogin_Iv_one, "field 'mIvOneSmall'");
    view = finder.findRequiredView(source, R.id.checklogin_Iv_two, "field 'mIvTwoSmall'");
    target.mIvTwoSmall = finder.castView(view, R.id.checklogin_Iv_two, "field 'mIvTwoSmall'");
    view = finder.findRequiredView(source, R.id.checklogin_Iv_three, "field 'mIvThreeSmall'");
    target.mIvThreeSmall = finder.castView(view, R.id.checklogin_Iv_three, "field 'mIvThreeSmall'");
    view = finder.findRequiredView(source, R.id.checklogin_Tv_one, "field 'mTvTitleOne'");
    target.mTvTitleOne = finder.castView(view, R.id.checklogin_Tv_one, "field 'mTvTitleOne'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity no longer holds these views, so they must not be used again.
    target.mIvOneSmall = null;
    target.mIvTwoSmall = null;
    target.mIvThreeSmall = null;
    target.mTvTitleOne = null;
  }
}
