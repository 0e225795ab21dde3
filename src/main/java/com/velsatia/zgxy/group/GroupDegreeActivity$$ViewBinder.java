/*
 * Connects GroupDegreeActivity's five widgets to views from the layout: the two option rows, their
 * check images and the submit text. Each lookup is required, so binding fails if the layout lacks
 * one of those ids.
 */
package com.velsatia.zgxy.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GroupDegreeActivity$$ViewBinder<T extends GroupDegreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field in any error ButterKnife raises for this id.
    target.mRlChoiceOpen = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_choice_open, "field 'mRlChoiceOpen'"), R.id.rl_choice_open, "field 'mRlChoiceOpen'");
    target.mIvChoiceOpen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_choice_open, "field 'mIvChoiceOpen'"), R.id.iv_choice_open, "field 'mIvChoiceOpen'");
    target.mRlChoicePrivate = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_choice_private, "field 'mRlChoicePrivate'"), R.id.rl_choice_private, "field 'mRlChoicePrivate'");
    target.mIvChoicePrivate = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_choice_private, "field 'mIvChoicePrivate'"), R.id.iv_choice_private, "field 'mIvChoicePrivate'");
    target.mTvSubmitGroup = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit_group, "field 'mTvSubmitGroup'"), R.id.tv_submit_group, "field 'mTvSubmitGroup'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls all five fields so the activity no longer keeps references to the views.
    target.mRlChoiceOpen = null;
    target.mIvChoiceOpen = null;
    target.mRlChoicePrivate = null;
    target.mIvChoicePrivate = null;
    target.mTvSubmitGroup = null;
  }
}
