/*
 * Shows a training class's introduction and runs its enrollment. initData reads the course id and
 * loads the intro. updateUI fills the page and hands the status and can-enrol flag to
 * updateEnrollState, which sets up the enroll button. Tapping the button sends an enroll request.
 * Its response sets isJump and runs updateEnrollState again, which for an ENROLLED status opens
 * the detail page and returns the status to the list page.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.train.FTFTrainActionImpl;
import com.velsatia.zgxy.model.api.TrainClassEnrollApiResponse;
import com.velsatia.zgxy.model.api.TrainClassIntroApiResponse;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

/**
 * 面授培训班级简介页面
 */
public class FTFTrainClassIntroActivity extends BaseActivityWithTop {

	@Bind(R.id.iv_train_img)
	ImageView mIvTrainImg;
	@Bind(R.id.tv_name_train)
	TextView mTvNameTrain;
	@Bind(R.id.tv_address_train)
	TextView mTvAddressTrain;
	@Bind(R.id.tv_detail_address_train)
	TextView mTvDetailAddressTrain;
	@Bind(R.id.iv_position_train)
	ImageView mIvPositionTrain;
	@Bind(R.id.tv_number_train)
	TextView mTvNumberTrain;
	@Bind(R.id.iv_date_train)
	TextView mTvDateTrain;
	@Bind(R.id.tv_intro_train)
	TextView mTvIntroTrain;
	@Bind(R.id.tv_enroll_train)
	TextView mTvEnrollTrain;

	/**
	 * -1 marks a missing ACTIVITY_ID extra; getDate then loads nothing.
	 */
	private int mCourseId = -1;
	private FTFTrainActionImpl mActionImpl;
	/**
	 * 列表中的位置
	 */
	private int position = -1;
	/**
	 * 是否要跳转详情页面
	 */
	private boolean isJump = false;

	@Override
	public void initWidget() {
		setTopBarTitle(R.string.train_intro_title);
	}

	@Override
	public void initData() {
		mCourseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
		mActionImpl = new FTFTrainActionImpl(getApplicationContext());
		getDate();
	}

	private void getDate() {
		if (mCourseId == -1) {
			return;
		}
		mActionImpl.getTrainClassIntro(mCourseId, new IApiCallbackListener<TrainClassIntroApiResponse>() {

			@Override
			public void onSuccess(TrainClassIntroApiResponse model) {
				if (model.getCode() == 0) {
					updateUI(model);
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
			}
		});
	}

	private void updateUI(TrainClassIntroApiResponse model) {
		ImageLoad.getInstance().displayImage(getApplicationContext(), mIvTrainImg, model.getCourseImg(), R.drawable.include_course_default,
				R.drawable.include_course_default);
		mTvNameTrain.setText(model.getCourseName());
		mTvAddressTrain.setText(model.getCourseAddress());
		mTvDetailAddressTrain.setText(model.getCourseAddressDetail());
		// Both dates are reduced to yyyy-MM-dd and passed as the start and end arguments of the
		// train_detail_date string.
		String startTime = DateUtil.getStringByFormat(model.getStartDate(), "yyyy-MM-dd");
		String endTime = DateUtil.getStringByFormat(model.getEndDate(), "yyyy-MM-dd");
		mTvDateTrain.setText(getString(R.string.train_detail_date, startTime, endTime));
		mTvIntroTrain.setText(model.getCourseDesc());

		String enrollStatus = model.getEnrollStatus();
		updateEnrollState(enrollStatus, model.isCanEnrol());
	}

	/**
	 * Checks run in order: APPROVING and REJECTED win over the can-enrol flag, and ENROLLED acts
	 * only once isJump is set. Otherwise the flag decides between a clickable button and a hidden
	 * one. Example: ENROLLED on first load with canEnrol false hides the button.
	 */
	private void updateEnrollState(String enrollStatus, boolean isCanEnroll) {
		/**
		 * 审核中
		 */
		if ("APPROVING".equals(enrollStatus)) {
			mTvEnrollTrain.setClickable(false);
			mTvEnrollTrain.setText(R.string.train_immediately_approving);
			// Selected state gives the disabled button its distinct look from the selector
			// drawable.
			mTvEnrollTrain.setSelected(true);
		} else if ("REJECTED".equals(enrollStatus)) {
			mTvEnrollTrain.setClickable(false);
			mTvEnrollTrain.setText(R.string.train_immediately_refused);
			mTvEnrollTrain.setSelected(true);
		} else if (isJump && "ENROLLED".equals(enrollStatus)) {
			/**
			 * 报名成功后直接跳转到详情页面，同时把报名状态返回给列表页面
			 */
			mTvEnrollTrain.setVisibility(View.GONE);
			Intent data = new Intent(getApplicationContext(), FTFTrainClassDetailActivity.class);
			data.putExtra(AppConstants.ACTIVITY_ID, mCourseId);
			startActivity(data);
			// The status goes into this activity's own launching intent, so any extras the
			// launcher put there, such as a list position, are returned with it.
			getIntent().putExtra("enrollStatus", enrollStatus);
			setResult(FTFTrainClassListActivity.RESULT_STATE_CODE, getIntent());
		} else if (isCanEnroll) {
			mTvEnrollTrain.setClickable(true);
			mTvEnrollTrain.setText(R.string.train_immediately_enroll);
			// Clicks go through the base listener to onWidgetClick, which starts
			// immediatelyEnroll.
			mTvEnrollTrain.setOnClickListener(this);
		} else {
			mTvEnrollTrain.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.train_act_intro;
	}

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_left;
	}

	@Override
	public void onWidgetClick(View view) {
		switch (view.getId()) {
		case R.id.tv_enroll_train:
			immediatelyEnroll();
			break;
		}
	}

	private void immediatelyEnroll() {
		mActionImpl.getTrainClassEnroll(mCourseId, new IApiCallbackListener<TrainClassEnrollApiResponse>() {

			@Override
			public void onSuccess(TrainClassEnrollApiResponse model) {
				// Codes 0 and -2 both update the button; the toast shows only for code 0 with a
				// non-empty description. Example: -2 updates the state silently.
				if (model.getCode() == 0 || model.getCode() == -2) {
					isJump = true;
					// Passing true keeps the button clickable when the returned status is none of
					// the three handled ones.
					updateEnrollState(model.getEnrollStatus(), true);
					if (model.getCode() != -2 && !StrUtil.isEmpty(model.getCodeDesc())) {
						ToastUtil.showToast(getApplicationContext(), model.getCodeDesc());
					}
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
			}
		});
	}

}
