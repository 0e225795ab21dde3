/*
 * Connects each view field of TeacherListAdapter.ViewHolder to its view in the row layout, and
 * releases those fields again. bind looks up every id in the source and casts the view to the
 * field's declared type. A row layout that lacks one of these ids, or holds a view of another type
 * there, therefore fails at bind time. unbind sets the same ten fields back to null.
 */
package com.velsatia.zgxy.teacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class TeacherListAdapter$ViewHolder$$ViewBinder<T extends TeacherListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field from its description string when the id is
    // not found under source. A missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.teacher_tv_org, "field 'teacherTvOrgName'");
    target.teacherTvOrgName = finder.castView(view, R.id.teacher_tv_org, "field 'teacherTvOrgName'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name1, "field 'teacherTvName1'");
    target.teacherTvName1 = finder.castView(view, R.id.teacher_tv_name1, "field 'teacherTvName1'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name2, "field 'teacherTvName2'");
    target.teacherTvName2 = finder.castView(view, R.id.teacher_tv_name2, "field 'teacherTvName2'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name3, "field 'teacherTvName3'");
    target.teacherTvName3 = finder.castView(view, R.id.teacher_tv_name3, "field 'teacherTvName3'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name4, "field 'teacherTvName4'");
    target.teacherTvName4 = finder.castView(view, R.id.teacher_tv_name4, "field 'teacherTvName4'");
    view = finder.findRequiredView(source, R.id.civ_head_img1, "field 'teacherImgView1'");
    target.teacherImgView1 = finder.castView(view, R.id.civ_head_img1, "field 'teacherImgView1'");
    view = finder.findRequiredView(source, R.id.civ_head_img2, "field 'teacherImgView2'");
    target.teacherImgView2 = finder.castView(view, R.id.civ_head_img2, "field 'teacherImgView2'");
    view = finder.findRequiredView(source, R.id.civ_head_img3, "field 'teacherImgView3'");
    target.teacherImgView3 = finder.castView(view, R.id.civ_head_img3, "field 'teacherImgView3'");
    view = finder.findRequiredView(source, R.id.civ_head_img4, "field 'teacherImgView4'");
    target.teacherImgView4 = finder.castView(view, R.id.civ_head_img4, "field 'teacherImgView4'");
    // The id teacher_iv_more is cast to whatever type teacherTvMore declares, which is TextView in
    // the holder.
    view = finder.findRequiredView(source, R.id.teacher_iv_more, "field 'teacherTvMore'");
    target.teacherTvMore = finder.castView(view, R.id.teacher_iv_more, "field 'teacherTvMore'");
  }

  /**
   * Clears every field that bind set, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.teacherTvOrgName = null;
    target.teacherTvName1 = null;
    target.teacherTvName2 = null;
    target.teacherTvName3 = null;
    target.teacherTvName4 = null;
    target.teacherImgView1 = null;
    target.teacherImgView2 = null;
    target.teacherImgView3 = null;
    target.teacherImgView4 = null;
    target.teacherTvMore = null;
  }
}
