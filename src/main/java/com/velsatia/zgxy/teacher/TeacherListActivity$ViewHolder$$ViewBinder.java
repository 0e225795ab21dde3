/*
 * Binds the header views of a TeacherListActivity.ViewHolder: bind looks up ten views by id in the
 * given source and stores them in the holder's fields, and unbind clears those same fields again.
 * Each lookup goes through the ButterKnife finder and is then cast to the declared field type,
 * TextView for the organisation name, the "more" link and the four names, and CircleImageView for
 * the four avatars. The holder's fields are only usable after bind has run.
 */
package com.velsatia.zgxy.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class TeacherListActivity$ViewHolder$$ViewBinder<T extends TeacherListActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: if it is absent from the source, findRequiredView fails with an error
   * naming the field given in the string, so every id listed here must exist in the inflated
   * header layout. castView then converts the found view to the field's type and fails with the
   * same field name if the view is not of that type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_tv_org, "field 'teacherTvOrgName'");
    target.teacherTvOrgName = (TextView) finder.castView(view, R.id.teacher_tv_org, "field 'teacherTvOrgName'");
    view = finder.findRequiredView(source, R.id.teacher_iv_more, "field 'teacherIvOrgMore'");
    target.teacherIvOrgMore = (TextView) finder.castView(view, R.id.teacher_iv_more, "field 'teacherIvOrgMore'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name1, "field 'teacherTvName1'");
    target.teacherTvName1 = (TextView) finder.castView(view, R.id.teacher_tv_name1, "field 'teacherTvName1'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name2, "field 'teacherTvName2'");
    target.teacherTvName2 = (TextView) finder.castView(view, R.id.teacher_tv_name2, "field 'teacherTvName2'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name3, "field 'teacherTvName3'");
    target.teacherTvName3 = (TextView) finder.castView(view, R.id.teacher_tv_name3, "field 'teacherTvName3'");
    view = finder.findRequiredView(source, R.id.teacher_tv_name4, "field 'teacherTvName4'");
    target.teacherTvName4 = (TextView) finder.castView(view, R.id.teacher_tv_name4, "field 'teacherTvName4'");
    view = finder.findRequiredView(source, R.id.civ_head_img1, "field 'teacherImgView1'");
    target.teacherImgView1 = (CircleImageView) finder.castView(view, R.id.civ_head_img1, "field 'teacherImgView1'");
    view = finder.findRequiredView(source, R.id.civ_head_img2, "field 'teacherImgView2'");
    target.teacherImgView2 = (CircleImageView) finder.castView(view, R.id.civ_head_img2, "field 'teacherImgView2'");
    view = finder.findRequiredView(source, R.id.civ_head_img3, "field 'teacherImgView3'");
    target.teacherImgView3 = (CircleImageView) finder.castView(view, R.id.civ_head_img3, "field 'teacherImgView3'");
    view = finder.findRequiredView(source, R.id.civ_head_img4, "field 'teacherImgView4'");
    target.teacherImgView4 = (CircleImageView) finder.castView(view, R.id.civ_head_img4, "field 'teacherImgView4'");
  }

  /**
   * Sets every field assigned in bind back to null, so the holder no longer keeps the views. A
   * field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.teacherTvOrgName = null;
    target.teacherIvOrgMore = null;
    target.teacherTvName1 = null;
    target.teacherTvName2 = null;
    target.teacherTvName3 = null;
    target.teacherTvName4 = null;
    target.teacherImgView1 = null;
    target.teacherImgView2 = null;
    target.teacherImgView3 = null;
    target.teacherImgView4 = null;
  }
}
