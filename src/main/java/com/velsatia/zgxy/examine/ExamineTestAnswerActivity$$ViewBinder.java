/*
 * Binds the six views of the exam answer screen to the activity's fields by resource ID, and
 * clears those fields again on unbind. Each lookup uses findRequiredView, which fails the bind
 * when the ID is absent from the source. castView then checks the found view against the field's
 * type, so the layout must supply every listed ID with a matching widget type.
 */
package com.velsatia.zgxy.examine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.AnticlockwiseChronometer;

public class ExamineTestAnswerActivity$$ViewBinder<T extends ExamineTestAnswerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mChronometerExamineTime = (AnticlockwiseChronometer) finder.castView(
                (View) finder.findRequiredView(source, R.id.chronometer_examine_time,
                        "field 'mChronometerExamineTime'"),
                R.id.chronometer_examine_time, "field 'mChronometerExamineTime'");
        target.mVpContentTest = (ViewPager) finder.castView(
                (View) finder.findRequiredView(source, R.id.vp_content_test, "field 'mVpContentTest'"),
                R.id.vp_content_test, "field 'mVpContentTest'");
        target.mBtnExamineLast = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_examine_last, "field 'mBtnExamineLast'"),
                R.id.btn_examine_last, "field 'mBtnExamineLast'");
        target.mBtnExamineCurrentItem = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_examine_current_item,
                        "field 'mBtnExamineCurrentItem'"),
                R.id.btn_examine_current_item, "field 'mBtnExamineCurrentItem'");
        target.mBtnExamineNext = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_examine_next, "field 'mBtnExamineNext'"),
                R.id.btn_examine_next, "field 'mBtnExamineNext'");
        target.mTvExamineUserName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_examine_username, "field 'mTvExamineUserName'"),
                R.id.tv_examine_username, "field 'mTvExamineUserName'");
    }

    @Override
    public void unbind(T target) {
        target.mChronometerExamineTime = null;
        target.mVpContentTest = null;
        target.mBtnExamineLast = null;
        target.mBtnExamineCurrentItem = null;
        target.mBtnExamineNext = null;
        target.mTvExamineUserName = null;
    }
}
