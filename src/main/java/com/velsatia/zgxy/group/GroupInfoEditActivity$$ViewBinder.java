/*
 * Looks up each of the six views of GroupInfoEditActivity in the given source by resource id,
 * casts it to the type of its target field and stores it there; unbind clears the same fields so
 * the activity stops holding the views.
 */
package com.velsatia.zgxy.group;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GroupInfoEditActivity$$ViewBinder<T extends GroupInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // renamed or removed view is reported at bind time instead of surfacing later as a null.
    view = finder.findRequiredView(source, R.id.civ_head_group, "field 'mCivHeadGroup'");
    target.mCivHeadGroup = finder.castView(view, R.id.civ_head_group, "field 'mCivHeadGroup'");
    view = finder.findRequiredView(source, R.id.ll_name_group, "field 'mLlNameGroup'");
    target.mLlNameGroup = finder.castView(view, R.id.ll_name_group, "field 'mLlNameGroup'");
    view = finder.findRequiredView(source, R.id.ll_intro_group, "field 'mLlIntroGroup'");
    target.mLlIntroGroup = finder.castView(view, R.id.ll_intro_group, "field 'mLlIntroGroup'");
    view = finder.findRequiredView(source, R.id.tv_next_group, "field 'mTvNextGroup'");
    target.mTvNextGroup = finder.castView(view, R.id.tv_next_group, "field 'mTvNextGroup'");
    view = finder.findRequiredView(source, R.id.tv_name_group, "field 'mTvNameGroup'");
    target.mTvNameGroup = finder.castView(view, R.id.tv_name_group, "field 'mTvNameGroup'");
    view = finder.findRequiredView(source, R.id.tv_intro_group, "field 'mTvIntroGroup'");
    target.mTvIntroGroup = finder.castView(view, R.id.tv_intro_group, "field 'mTvIntroGroup'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here, so a field added to bind needs a matching reset.
    target.mCivHeadGroup = null;
    target.mLlNameGroup = null;
    target.mLlIntroGroup = null;
    target.mTvNextGroup = null;
    target.mTvNameGroup = null;
    target.mTvIntroGroup = null;
  }
}
