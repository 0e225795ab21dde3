/*
 * Shows a face-to-face training course: a header with name and image, plus tabbed pages in a
 * ViewPager fed by one adapter. initWidget builds the tabs and adapter. initData reads the course
 * id and requests the course detail. On success the header is filled and the whole response is
 * handed to the adapter for its pages.
 */
package com.velsatia.zgxy.train;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.train.FTFTrainActionImpl;
import com.velsatia.zgxy.model.api.FTFTrainClassDetail1ApiResponse;
import com.velsatia.zgxy.train.adapter.FTFTrainClassDetailAdapter1;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

/**
 * 面授培训详情页面
 */
public class FTFTrainClassDetailActivity extends BaseActivityWithTop {

	@Bind(R.id.tv_name_train)
	TextView mTvNameTrain;
	@Bind(R.id.iv_train_img)
	ImageView mIvTrainImg;
	@Bind(R.id.pager_tabs)
	PagerSlidingTabStrip mTabPagerTrain;
	@Bind(R.id.vp_context)
	ViewPager mVpContentTrain;

	private FTFTrainClassDetailAdapter1 mTrainDetailAdapter;
	/**
	 * -1 means no course id was passed; getData sends no request in that case.
	 */
	private int mCourseId = -1;
	private FTFTrainActionImpl mActionImpl;

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ftf_train_act_detail;
	}

	@Override
	public void initWidget() {
		setTopBarTitle(R.string.train_detail_title);
		initMainView();
		registerEventBus();
	}

	/**
	 * The adapter created here is used later by getData's success callback, so it must exist
	 * before that response arrives.
	 */
	private void initMainView() {
		String[] stringArray = getResources().getStringArray(R.array.train_detail_tab_title);
		mTrainDetailAdapter = new FTFTrainClassDetailAdapter1(getSupportFragmentManager(), stringArray);
		mVpContentTrain.setAdapter(mTrainDetailAdapter);
		// Keeps up to 5 pages on each side of the current one alive, so swiping between tabs does
		// not rebuild their fragments.
		mVpContentTrain.setOffscreenPageLimit(5);
		// The tab strip takes its titles from the pager's adapter, so the adapter has to be set
		// before this call.
		mTabPagerTrain.setViewPager(mVpContentTrain);
	}

	@Override
	public void initData() {
		mCourseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
		mActionImpl = new FTFTrainActionImpl(getApplicationContext());
		getData();
	}

	private void getData() {
		if (mCourseId != -1) {
			mActionImpl.getNewTrainClassDetail(mCourseId, new IApiCallbackListener<FTFTrainClassDetail1ApiResponse>() {

				@Override
				public void onSuccess(FTFTrainClassDetail1ApiResponse model) {
					if (model.getCode() == 0) {
						updateUI(model);
						// The adapter gets the full response, so the tab pages share the same
						// course data as the header.
						mTrainDetailAdapter.setCourseDetailEntity(model);
					}
				}
				// Failures are ignored; the header and tabs stay empty.
				@Override
				public void onFailure(String errorCode, String errorMessage) {

				}

			});
		}
	}

	private void updateUI(FTFTrainClassDetail1ApiResponse model) {
		if (model != null) {
			mTvNameTrain.setText(model.getCourseName());
			ImageLoad.getInstance().displayImage(getApplicationContext(), mIvTrainImg, model.getCourseImg(), R.drawable.include_course_default,
					R.drawable.include_course_default);
		}
	}

	private String getDateFormat(String date) {
		if (date == null) {
			return "";
		}
		// Keeps only the text before the first space, e.g. "12 34" becomes "12"; a string with no
		// space comes back whole.
		return date.split(" ")[0];
	}

	@Override
	public void onWidgetClick(View view) {
	}

}
