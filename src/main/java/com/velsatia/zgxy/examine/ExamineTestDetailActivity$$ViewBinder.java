/*
 * Connects each widget field of ExamineTestDetailActivity to its view in the layout, and clears
 * those fields again. bind runs down a fixed list of view ids. For each id it finds the view in
 * source and stores it in the matching field of target, cast to the type that field declares.
 * unbind sets the same fields to null. The two methods cover the same fifteen fields, so code
 * calling unbind should expect every view field of the activity to be null afterwards.
 */
package com.velsatia.zgxy.examine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestDetailActivity$$ViewBinder<T extends ExamineTestDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, and the field name given as text is used in the message
    // when the id cannot be found. A layout missing any of these ids therefore stops binding at
    // that point instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tv_examine_name, "field 'mTvExamineName'");
    target.mTvExamineName = finder.castView(view, R.id.tv_examine_name, "field 'mTvExamineName'");
    view = finder.findRequiredView(source, R.id.tv_examine_count, "field 'mTvExamineCount'");
    target.mTvExamineCount = finder.castView(view, R.id.tv_examine_count, "field 'mTvExamineCount'");
    view = finder.findRequiredView(source, R.id.tv_examine_duration, "field 'mTvExamineDuration'");
    target.mTvExamineDuration = finder.castView(view, R.id.tv_examine_duration, "field 'mTvExamineDuration'");
    view = finder.findRequiredView(source, R.id.tv_examine_total_score, "field 'mTvExamineTotalScore'");
    target.mTvExamineTotalScore = finder.castView(view, R.id.tv_examine_total_score, "field 'mTvExamineTotalScore'");
    view = finder.findRequiredView(source, R.id.tv_examine_pass_score, "field 'mTvExaminePassScore'");
    target.mTvExaminePassScore = finder.castView(view, R.id.tv_examine_pass_score, "field 'mTvExaminePassScore'");
    view = finder.findRequiredView(source, R.id.tv_examine_start_time, "field 'mTvExamineStartTime'");
    target.mTvExamineStartTime = finder.castView(view, R.id.tv_examine_start_time, "field 'mTvExamineStartTime'");
    view = finder.findRequiredView(source, R.id.tv_examine_end_time, "field 'mTvExamineEndTime'");
    target.mTvExamineEndTime = finder.castView(view, R.id.tv_examine_end_time, "field 'mTvExamineEndTime'");
    view = finder.findRequiredView(source, R.id.tv_examine_target, "field 'mTvExamineTarget'");
    target.mTvExamineTarget = finder.castView(view, R.id.tv_examine_target, "field 'mTvExamineTarget'");
    view = finder.findRequiredView(source, R.id.ll_examine_target, "field 'mLlExamineTarget'");
    target.mLlExamineTarget = finder.castView(view, R.id.ll_examine_target, "field 'mLlExamineTarget'");
    view = finder.findRequiredView(source, R.id.ll_examine_intro, "field 'mLlExamineIntro'");
    target.mLlExamineIntro = finder.castView(view, R.id.ll_examine_intro, "field 'mLlExamineIntro'");
    view = finder.findRequiredView(source, R.id.tv_examine_intro, "field 'mTvExamineIntro'");
    target.mTvExamineIntro = finder.castView(view, R.id.tv_examine_intro, "field 'mTvExamineIntro'");
    // The divider line field is declared as a plain View, so the found view is assigned directly
    // with no castView step.
    view = finder.findRequiredView(source, R.id.v_line_examine, "field 'mVLineExamine'");
    target.mVLineExamine = view;
    view = finder.findRequiredView(source, R.id.btn_examine_enroll_again, "field 'mBtnExamineEnrollAgain'");
    target.mBtnExamineEnrollAgain = finder.castView(view, R.id.btn_examine_enroll_again, "field 'mBtnExamineEnrollAgain'");
    view = finder.findRequiredView(source, R.id.tv_examine_blank, "field 'mTvExamineBlank'");
    target.mTvExamineBlank = finder.castView(view, R.id.tv_examine_blank, "field 'mTvExamineBlank'");
    view = finder.findRequiredView(source, R.id.btn_examine_history, "field 'mBtnExamineHistory'");
    target.mBtnExamineHistory = finder.castView(view, R.id.btn_examine_history, "field 'mBtnExamineHistory'");
  }

  /**
   * Drops every view reference that bind set, in the same order. A field added to bind needs a
   * matching null line here.
   */
  @Override public void unbind(T target) {
    target.mTvExamineName = null;
    target.mTvExamineCount = null;
    target.mTvExamineDuration = null;
    target.mTvExamineTotalScore = null;
    target.mTvExaminePassScore = null;
    target.mTvExamineStartTime = null;
    target.mTvExamineEndTime = null;
    target.mTvExamineTarget = null;
    target.mLlExamineTarget = null;
    target.mLlExamineIntro = null;
    target.mTvExamineIntro = null;
    target.mVLineExamine = null;
    target.mBtnExamineEnrollAgain = null;
    target.mTvExamineBlank = null;
    target.mBtnExamineHistory = null;
  }
}
