/*
 * Binds the list row holder's title text and course grid by id, and clears both fields on unbind.
 * findRequiredView fails with the field name when a view is missing from the row layout.
 */
package com.velsatia.zgxy.course.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class CourseSystemListAdapter$ViewHolder$$ViewBinder<T extends CourseSystemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_item_tv, "field 'mItemTv'");
    target.mItemTv = finder.castView(view, R.id.course_item_tv, "field 'mItemTv'");
    view = finder.findRequiredView(source, R.id.course_item_gv, "field 'mItemGv'");
    target.mItemGv = finder.castView(view, R.id.course_item_gv, "field 'mItemGv'");
  }

  @Override public void unbind(T target) {
    target.mItemTv = null;
    target.mItemGv = null;
  }
}
