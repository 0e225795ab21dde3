/*
 * Connects the teacher detail screen's ten view fields to their layout views. bind handles one
 * field at a time: it finds the view by id in the source, casts it to the field's type and assigns
 * it to the target. The quoted field name is passed along so an error can say which field failed.
 * unbind sets the same ten fields back to null.
 */
package com.velsatia.zgxy.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class TeacherDetailActivity$$ViewBinder<T extends TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids makes binding fail
   * instead of leaving a null field behind. castView converts the found View to whatever type the
   * target field declares, such as CircleImageView, TextView or RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_img, "field 'teacherHeadImg'");
    target.teacherHeadImg = finder.castView(view, R.id.civ_head_img, "field 'teacherHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name_mine, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.tv_name_mine, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'teacherInfo'");
    target.teacherInfo = finder.castView(view, R.id.tv_user_info, "field 'teacherInfo'");
    view = finder.findRequiredView(source, R.id.tv_teacher_number, "field 'teacherTvNumber'");
    target.teacherTvNumber = finder.castView(view, R.id.tv_teacher_number, "field 'teacherTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_teacher_workage, "field 'teacherTvWorkage'");
    target.teacherTvWorkage = finder.castView(view, R.id.tv_teacher_workage, "field 'teacherTvWorkage'");
    view = finder.findRequiredView(source, R.id.tv_teacher_professional, "field 'teacherTvPrefessional'");
    target.teacherTvPrefessional = finder.castView(view, R.id.tv_teacher_professional, "field 'teacherTvPrefessional'");
    view = finder.findRequiredView(source, R.id.tv_teacher_teacherscore, "field 'teacherTvTeacherScore'");
    target.teacherTvTeacherScore = finder.castView(view, R.id.tv_teacher_teacherscore, "field 'teacherTvTeacherScore'");
    view = finder.findRequiredView(source, R.id.tv_teacher_collegescore, "field 'teacherTvCollegeScore'");
    target.teacherTvCollegeScore = finder.castView(view, R.id.tv_teacher_collegescore, "field 'teacherTvCollegeScore'");
    view = finder.findRequiredView(source, R.id.tv_teacher_resource, "field 'teacherTvResource'");
    target.teacherTvResource = finder.castView(view, R.id.tv_teacher_resource, "field 'teacherTvResource'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.teacherHeadImg = null;
    target.teacherName = null;
    target.teacherInfo = null;
    target.teacherTvNumber = null;
    target.teacherTvWorkage = null;
    target.teacherTvPrefessional = null;
    target.teacherTvTeacherScore = null;
    target.teacherTvCollegeScore = null;
    target.teacherTvResource = null;
    target.recyclerview = null;
  }
}
