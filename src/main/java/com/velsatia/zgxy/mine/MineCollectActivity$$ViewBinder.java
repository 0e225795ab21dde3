/*
 * Binds the collection screen's title-bar text, three tab labels, their three underline views and
 * the search icon onto a MineCollectActivity by resource id, and unbind clears the same eight
 * fields. Each lookup uses ButterKnife's required-view call, so a layout missing one of these ids
 * makes binding fail instead of leaving a field null.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class MineCollectActivity$$ViewBinder<T extends MineCollectActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is found in source by id and then cast to the target field's type, with the field
     * name passed along so a missing view or wrong type is reported against that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //标题栏左侧文本
        target.mTvTitleBack = finder.castView((View) finder.findRequiredView(source, R.id.include_title_back, "field 'mTvTitleBack'"), R.id.include_title_back, "field 'mTvTitleBack'");
        //切换标签
        target.mTvTitleCourse = finder.castView((View) finder.findRequiredView(source, R.id.mine_collect_course_tv, "field 'mTvTitleCourse'"), R.id.mine_collect_course_tv, "field 'mTvTitleCourse'");
        target.mTvTitleQuestion = finder.castView((View) finder.findRequiredView(source, R.id.mine_collect_question_tv, "field 'mTvTitleQuestion'"), R.id.mine_collect_question_tv, "field 'mTvTitleQuestion'");
        target.mTvTitleNote = finder.castView((View) finder.findRequiredView(source, R.id.mine_collect_note_tv, "field 'mTvTitleNote'"), R.id.mine_collect_note_tv, "field 'mTvTitleNote'");

        // The underline fields are declared as plain View, so these three lookups need no castView
        // step.
        target.mTvCourseLine = (View) finder.findRequiredView(source, R.id.mine_collect_course_line, "field 'mTvCourseLine'");
        target.mTvQuestionLine = (View) finder.findRequiredView(source, R.id.mine_collect_question_line, "field 'mTvQuestionLine'");
        target.mTvNoteLine = (View) finder.findRequiredView(source, R.id.mine_collect_note_line, "field 'mTvNoteLine'");

        //标题栏右侧搜索按钮
        target.mIvTitleSearch = finder.castView((View) finder.findRequiredView(source, R.id.include_title_search_iv, "field 'mIvTitleSearch'"), R.id.include_title_search_iv, "field 'mIvTitleSearch'");
    }

    /**
     * Every field set in bind is reset to null here, so the activity no longer holds the views
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitleBack = null;
        target.mTvTitleCourse = null;
        target.mTvTitleQuestion = null;
        target.mTvTitleNote = null;
        target.mTvCourseLine = null;
        target.mTvQuestionLine = null;
        target.mTvNoteLine = null;
        target.mIvTitleSearch = null;
    }
}
