/*
 * Binds the three views of TeacherOrgListAdapter.ViewHolder (an avatar, a name and an info line)
 * from the row, and clears them on unbind. Any missing id or mismatched view type fails at bind.
 */
package com.velsatia.zgxy.teacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class TeacherOrgListAdapter$ViewHolder$$ViewBinder<T extends TeacherOrgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'teacherHeadImg'");
    target.teacherHeadImg = finder.castView(view, R.id.civ_head_img, "field 'teacherHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_mine, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.tv_name_mine, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'teacherInfo'");
    target.teacherInfo = finder.castView(view, R.id.tv_user_info, "field 'teacherInfo'");
  }

  /**
   * Nulls exactly the three fields that bind set, so no views stay referenced.
   */
  @Override public void unbind(T target) {
    target.teacherHeadImg = null;
    target.teacherName = null;
    target.teacherInfo = null;
  }
}
