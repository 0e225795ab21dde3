/*
 * Shows one training class: a header with its name, date range and image, and tabbed pages below
 * that receive the same detail response. The course id arrives as an intent extra. initData stores
 * it and asks TrainActionImpl for the detail, and a successful reply fills the header through
 * updateUI and is handed to the pager adapter. The top-right action starts a QR scan, and the
 * scanned text is sent back with the course id in a sign-in request whose outcome shows as a
 * toast. Tapping the intro text opens TrainClassIntroActivity for the same course id.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.train.TrainActionImpl;
import com.velsatia.zgxy.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgxy.model.api.TrainClassSignApiResponse;
import com.velsatia.zgxy.train.adapter.TrainClassDetailAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.PermissionHelper;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;
import com.velsatia.zgxy.zbarscan.ScanActivity;

/**
 * Description：培训班详情
 */
public class TrainClassDetailActivity extends BaseActivityWithTop {

    private static final String TAG = "TrainClassDetailActivity";

    @Bind(R.id.rl_parent_train)
    RelativeLayout mRlParentTrain;
    @Bind(R.id.coordinatorlayout)
    CoordinatorLayout mCoordinatorlayout;
    @Bind(R.id.appbarlayout)
    AppBarLayout mAppbarlayout;
    @Bind(R.id.tv_name_train)
    TextView mTvNameTrain;
    @Bind(R.id.tv_date_train)
    TextView mTvDateTrain;
    @Bind(R.id.tv_select_intro_train)
    TextView mTvSelectIntroTrain;
    @Bind(R.id.iv_train_img)
    ImageView mIvTrainImg;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mTabPagerTrain;
    @Bind(R.id.vp_context)
    ViewPager mVpContentTrain;

    private TrainClassDetailAdapter mTrainDetailAdapter;

    /**
     * -1 means no id was passed. getData then sends no request and the header keeps its layout
     * defaults. Both the detail request and the sign-in request use this value.
     */
    private int mCourseId = -1;

    private TrainActionImpl mActionImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.train_act_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    /**
     * The event bus registration made here is paired with unregisterEventBus in onDestroy.
     */
    @Override
    public void initWidget() {
        setTopBarTitle(R.string.train_detail_title);
        setTopRight1Text(R.string.train_sign);
        initMainView();
        registerEventBus();
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // This only checks the camera permission. When it is missing, the user sees a hint
                // and no permission request is made. Request code 0 is not compared in
                // onActivityResult, which acts on any RESULT_OK.
                if (PermissionHelper.checkPermission(getApplicationContext(),
                        "android.permission.CAMERA")) {
                    Intent intent = new Intent(TrainClassDetailActivity.this, ScanActivity.class);
                    // The scanned text is expected back in the "result" extra that
                    // onActivityResult reads.
                    intent.putExtra("isResult", true);
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.hint_permission);
                }
            }
        };
    }

    private void initMainView() {
        mTrainDetailAdapter = new TrainClassDetailAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.train_class_detail_tab_title));
        mVpContentTrain.setAdapter(mTrainDetailAdapter);
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not recreate their fragments.
        mVpContentTrain.setOffscreenPageLimit(2);
        mTabPagerTrain.setViewPager(mVpContentTrain);
    }

    @Override
    public void initData() {
        mCourseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mActionImpl = new TrainActionImpl(getApplicationContext());
        getData();
    }

    private void getData() {
        if (mCourseId == -1) {
            return;
        }
        mActionImpl.getTrainClassDetail(mCourseId, new IApiCallbackListener<TrainClassDetailApiResponse>() {
            @Override
            public void onSuccess(TrainClassDetailApiResponse response) {
                // Only code 0 counts; other codes and onFailure leave the screen unchanged.
                // updateUI runs before the adapter receives the response, and both use the same
                // object.
                if (response.getCode() == 0) {
                    updateUI(response);
                    mTrainDetailAdapter.setCourseDetailEntity(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    private void updateUI(TrainClassDetailApiResponse response) {
        if (response == null) {
            return;
        }
        mTvNameTrain.setText(response.getCourseName());
        String date = getString(R.string.train_detail_date, getDateFormat(response.getStartDate()),
                getDateFormat(response.getEndDate()));
        mTvDateTrain.setText(date);

        // The click listener is attached only once details have loaded, so before a successful
        // reply the intro text has no listener set here.
        mTvSelectIntroTrain.setOnClickListener(this);

        ImageLoad.getInstance().displayImage(getApplicationContext(), mIvTrainImg, response.getCourseImg(),
                R.drawable.include_course_default, R.drawable.include_course_default);
    }

    /**
     * Keeps the text before the first space, so a value "day time" becomes "day". A value without
     * a space is returned whole, and null becomes an empty string.
     */
    private String getDateFormat(String date) {
        return date == null ? "" : date.split(" ")[0];
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_intro_train:
                Intent intent = new Intent(getApplicationContext(), TrainClassIntroActivity.class);
                // Passes the same course id under the same key, so the intro screen loads this
                // course.
                intent.putExtra(AppConstants.ACTIVITY_ID, mCourseId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan skips the request. The sign-in call sends the course id, the scanned
        // text, an empty string and two 0.0 values. A reply with a nonzero code shows no toast.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String str = bundle.getString("result");
            MyLog.a(str);
            mActionImpl.saveTrainClass(mCourseId, str, "", 0.0, 0.0,
                    new IApiCallbackListener<TrainClassSignApiResponse>() {
                        @Override
                        public void onSuccess(TrainClassSignApiResponse response) {
                            if (response.getCode() == 0) {
                                // A success toast needs code 0 and alreadySign 1; code 0 with any
                                // other alreadySign, or a failed request, shows the failure toast.
                                if (response.getAlreadySign() == 1) {
                                    ToastUtil.showToast(getApplicationContext(), R.string.hint_rq_code_success);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), R.string.hint_rq_code_fail);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            ToastUtil.showToast(getApplicationContext(), R.string.hint_rq_code_fail);
                        }
                    });
        }
    }

}
