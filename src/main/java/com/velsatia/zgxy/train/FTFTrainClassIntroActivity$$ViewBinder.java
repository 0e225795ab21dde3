/*
 * Binds the nine views of FTFTrainClassIntroActivity, covering image, name, addresses, location
 * icon, number, dates, intro and enroll button, to its fields by id. It nulls them all on unbind.
 */
package com.velsatia.zgxy.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainClassIntroActivity$$ViewBinder<T extends FTFTrainClassIntroActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each view is required: a missing id stops binding with the quoted field description in
		// the error.
		view = finder.findRequiredView(source, R.id.iv_train_img, "field 'mIvTrainImg'");
		target.mIvTrainImg = finder.castView(view, R.id.iv_train_img, "field 'mIvTrainImg'");
		view = finder.findRequiredView(source, R.id.tv_name_train, "field 'mTvNameTrain'");
		target.mTvNameTrain = finder.castView(view, R.id.tv_name_train, "field 'mTvNameTrain'");
		view = finder.findRequiredView(source, R.id.tv_address_train, "field 'mTvAddressTrain'");
		target.mTvAddressTrain = finder.castView(view, R.id.tv_address_train, "field 'mTvAddressTrain'");
		view = finder.findRequiredView(source, R.id.tv_detail_address_train, "field 'mTvDetailAddressTrain'");
		target.mTvDetailAddressTrain = finder.castView(view, R.id.tv_detail_address_train, "field 'mTvDetailAddressTrain'");
		view = finder.findRequiredView(source, R.id.iv_position_train, "field 'mIvPositionTrain'");
		target.mIvPositionTrain = finder.castView(view, R.id.iv_position_train, "field 'mIvPositionTrain'");
		view = finder.findRequiredView(source, R.id.tv_number_train, "field 'mTvNumberTrain'");
		target.mTvNumberTrain = finder.castView(view, R.id.tv_number_train, "field 'mTvNumberTrain'");
		// castView casts to the field's declared type, which here is TextView. A view of another
		// type under this id fails at this point.
		view = finder.findRequiredView(source, R.id.iv_date_train, "field 'mTvDateTrain'");
		target.mTvDateTrain = finder.castView(view, R.id.iv_date_train, "field 'mTvDateTrain'");
		view = finder.findRequiredView(source, R.id.tv_intro_train, "field 'mTvIntroTrain'");
		target.mTvIntroTrain = finder.castView(view, R.id.tv_intro_train, "field 'mTvIntroTrain'");
		// Bound last; the activity later sets its click listener and text depending on the
		// enrollment status.
		view = finder.findRequiredView(source, R.id.tv_enroll_train, "field 'mTvEnrollTrain'");
		target.mTvEnrollTrain = finder.castView(view, R.id.tv_enroll_train, "field 'mTvEnrollTrain'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field lets the views be released after unbinding.
		target.mIvTrainImg = null;
		target.mTvNameTrain = null;
		target.mTvAddressTrain = null;
		target.mTvDetailAddressTrain = null;
		target.mIvPositionTrain = null;
		target.mTvNumberTrain = null;
		target.mTvDateTrain = null;
		target.mTvIntroTrain = null;
		target.mTvEnrollTrain = null;
	}
}
