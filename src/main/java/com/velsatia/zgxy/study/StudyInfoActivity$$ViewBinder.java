/*
 * Copies each view of the activity's layout into the matching field of a StudyInfoActivity, and
 * later clears those fields. bind looks up twelve required views by resource id in the given
 * source and casts each one to its field's type. unbind sets the same twelve fields back to null.
 * bind must run before the activity touches any of these fields, and unbind drops the references
 * so the activity no longer holds its views.
 */
package com.velsatia.zgxy.study;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.BlurView;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

/**
 * T is bounded to StudyInfoActivity so the binder can assign that class's package-private view
 * fields directly.
 */
public class StudyInfoActivity$$ViewBinder<T extends StudyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error quoting the field description when the id is absent
        // from the source, and castView fails the same way when the view has another type, so a
        // layout change shows up here rather than as a later null field.
        target.studyIvImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.study_iv_img, "field 'studyIvImg'"), R.id.study_iv_img, "field 'studyIvImg'");
        target.studyBvImg = (BlurView) finder.castView((View) finder.findRequiredView(source, R.id.study_bv_img, "field 'studyBvImg'"), R.id.study_bv_img, "field 'studyBvImg'");
        target.pagerTabs = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.pager_tabs, "field 'pagerTabs'"), R.id.pager_tabs, "field 'pagerTabs'");
        target.appbarlayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'"), R.id.appbarlayout, "field 'appbarlayout'");
        target.vpContext = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_context, "field 'vpContext'"), R.id.vp_context, "field 'vpContext'");
        target.coordinatorlayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.coordinatorlayout, "field 'coordinatorlayout'"), R.id.coordinatorlayout, "field 'coordinatorlayout'");
        target.studyBtZan = (Button) finder.castView((View) finder.findRequiredView(source, R.id.study_bt_zan, "field 'studyBtZan'"), R.id.study_bt_zan, "field 'studyBtZan'");
        target.studyBtComment = (Button) finder.castView((View) finder.findRequiredView(source, R.id.study_bt_comment, "field 'studyBtComment'"), R.id.study_bt_comment, "field 'studyBtComment'");
        target.studyBtNote = (Button) finder.castView((View) finder.findRequiredView(source, R.id.study_bt_note, "field 'studyBtNote'"), R.id.study_bt_note, "field 'studyBtNote'");
        target.studyLlBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.study_ll_bottom, "field 'studyLlBottom'"), R.id.study_ll_bottom, "field 'studyLlBottom'");
        target.studyTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'"), R.id.study_tv_title, "field 'studyTvTitle'");
        target.studyTvAuthor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.study_tv_author, "field 'studyTvAuthor'"), R.id.study_tv_author, "field 'studyTvAuthor'");
    }

    /**
     * Sets every field bound above to null; the activity must not use them again until bind runs.
     */
    @Override
    public void unbind(T target) {
        target.studyIvImg = null;
        target.studyBvImg = null;
        target.pagerTabs = null;
        target.appbarlayout = null;
        target.vpContext = null;
        target.coordinatorlayout = null;
        target.studyBtZan = null;
        target.studyBtComment = null;
        target.studyBtNote = null;
        target.studyLlBottom = null;
        target.studyTvTitle = null;
        target.studyTvAuthor = null;
    }
}
