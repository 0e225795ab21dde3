/*
 * Copies seven views from the examine detail layout into the activity's fields and clears the same
 * fields again on unbind. Each view is looked up by resource id and cast to the field's declared
 * type. bind needs the layout to be in place in source, because every lookup is required.
 */
package com.velsatia.zgxy.train.frag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainClassExamineDetailActivity$$ViewBinder<T extends FTFTrainClassExamineDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent from
		// source, so a layout that lacks any of these seven ids stops binding at that lookup.
		view = finder.findRequiredView(source, R.id.tv_examinedetail_topic_content, "field 'examineTopic'");
		target.examineTopic = finder.castView(view, R.id.tv_examinedetail_topic_content, "field 'examineTopic'");
		view = finder.findRequiredView(source, R.id.ll_examinecontent, "field 'llExamineContent'");
		target.llExamineContent = finder.castView(view, R.id.ll_examinecontent, "field 'llExamineContent'");
		view = finder.findRequiredView(source, R.id.tv_examinedetail_content, "field 'examineContenttext'");
		target.examineContenttext = finder.castView(view, R.id.tv_examinedetail_content, "field 'examineContenttext'");
		view = finder.findRequiredView(source, R.id.tv_examinedetail_score_content, "field 'examineScore'");
		target.examineScore = finder.castView(view, R.id.tv_examinedetail_score_content, "field 'examineScore'");
		view = finder.findRequiredView(source, R.id.tv_examinedetail_starttime_content, "field 'examineStartTime'");
		target.examineStartTime = finder.castView(view, R.id.tv_examinedetail_starttime_content, "field 'examineStartTime'");
		view = finder.findRequiredView(source, R.id.tv_examinedetail_endtime_content, "field 'examineEndTime'");
		target.examineEndTime = finder.castView(view, R.id.tv_examinedetail_endtime_content, "field 'examineEndTime'");
		view = finder.findRequiredView(source, R.id.tv_examinedetail_place_content, "field 'examinePlace'");
		target.examinePlace = finder.castView(view, R.id.tv_examinedetail_place_content, "field 'examinePlace'");
	}

	/**
	 * Setting each bound field to null lets the target drop its views; using them after this would
	 * dereference null.
	 */
	@Override public void unbind(T target) {
		target.examineTopic = null;
		target.llExamineContent = null;
		target.examineContenttext = null;
		target.examineScore = null;
		target.examineStartTime = null;
		target.examineEndTime = null;
		target.examinePlace = null;
	}
}
