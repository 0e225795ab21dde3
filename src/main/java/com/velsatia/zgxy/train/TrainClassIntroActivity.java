/*
 * Shows a training class's introduction and drives its enrollment button. The course id comes from
 * the intent, and initData requests the intro. On code 0, updateUI fills the image, name,
 * addresses, date range and description, then passes the enroll status and canEnrol flag to
 * updateEnrollState. Tapping the enroll button sends the enroll request. Its reply runs
 * updateEnrollState again with isJump set, so an ENROLLED status then opens
 * TrainClassDetailActivity and sets a result for the caller.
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
import com.velsatia.zgxy.core.train.TrainActionImpl;
import com.velsatia.zgxy.model.api.TrainClassEnrollApiResponse;
import com.velsatia.zgxy.model.api.TrainClassIntroApiResponse;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：培训班介绍
 */
public class TrainClassIntroActivity extends BaseActivityWithTop {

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
     * -1 means no id was given. getDate then skips the request, and the screen stays at its layout
     * defaults.
     */
    private int mCourseId = -1;
    private int position = -1;

    /**
     * Set only after an enroll reply. It keeps an ENROLLED status from the first intro load from
     * jumping to the detail screen; that load falls through to the canEnrol check instead.
     */
    private boolean isJump = false;

    private TrainActionImpl mActionImpl;

    @Override
    protected int getLayoutId() {
        return R.layout.train_act_intro;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.train_intro_title);
    }

    @Override
    public void initData() {
        mCourseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mActionImpl = new TrainActionImpl(getApplicationContext());
        getDate();
    }

    private void getDate() {
        if (mCourseId == -1) {
            return;
        }
        mActionImpl.getTrainClassIntro(mCourseId, new IApiCallbackListener<TrainClassIntroApiResponse>() {
            @Override
            public void onSuccess(TrainClassIntroApiResponse response) {
                // Other codes and onFailure leave the screen as laid out, including the enroll
                // button's layout state.
                if (response.getCode() == 0) {
                    updateUI(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * Expects a non-null response, since the code 0 check in getDate has already read it.
     */
    private void updateUI(TrainClassIntroApiResponse response) {
        // 图片
        ImageLoad.getInstance().displayImage(getApplicationContext(), mIvTrainImg, response.getCourseImg(),
                R.drawable.include_course_default, R.drawable.include_course_default);
        // 名称
        mTvNameTrain.setText(response.getCourseName());
        // 地址
        mTvAddressTrain.setText(response.getCourseAddress());
        // 详细地址
        mTvDetailAddressTrain.setText(response.getCourseAddressDetail());
        // 时间
        String startDate = DateUtil.getStringByFormat(response.getStartDate(),
                "yyyy-MM-dd");
        String endDate = DateUtil.getStringByFormat(response.getEndDate(),
                "yyyy-MM-dd");
        // Both dates use the same yyyy-MM-dd pattern and fill the train_detail_date string that
        // the detail screen also uses.
        mTvDateTrain.setText(getString(R.string.train_detail_date,
                startDate, endDate));
        // 简介
        mTvIntroTrain.setText(response.getCourseDesc());
        // 报名
        updateEnrollState(response.getEnrollStatus(), response.isCanEnrol());
    }

    /**
     * Branches are checked in order, so APPROVING and REJECTED win over permit. For example,
     * status REJECTED with permit true still shows the refused, unclickable button. An unmatched
     * or null status with permit false hides the button; with permit true the button becomes the
     * enroll action.
     */
    private void updateEnrollState(String enrollStatus, boolean permit) {
        if ("APPROVING".equals(enrollStatus)) {
            mTvEnrollTrain.setClickable(false);
            mTvEnrollTrain.setText(R.string.train_immediately_approving);
            mTvEnrollTrain.setSelected(true);
        } else if ("REJECTED".equals(enrollStatus)) {
            mTvEnrollTrain.setClickable(false);
            mTvEnrollTrain.setText(R.string.train_immediately_refused);
            mTvEnrollTrain.setSelected(true);
        } else if (isJump && "ENROLLED".equals(enrollStatus)) {
            mTvEnrollTrain.setVisibility(View.GONE);
            Intent intent = new Intent(getApplicationContext(), TrainClassDetailActivity.class);
            intent.putExtra(AppConstants.ACTIVITY_ID, mCourseId);
            startActivity(intent);
            // Writes the status back into the launch intent and returns it.
            getIntent().putExtra("enrollStatus", enrollStatus);
            setResult(TrainClassListActivity.RESULT_STATE_CODE, getIntent());
        } else if (permit) {
            mTvEnrollTrain.setClickable(true);
            mTvEnrollTrain.setText(R.string.train_immediately_enroll);
            mTvEnrollTrain.setOnClickListener(this);
        } else {
            mTvEnrollTrain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enroll_train:
                // 立即报名
                immediatelyEnroll();
                break;
        }
    }

    private void immediatelyEnroll() {
        mActionImpl.getTrainClassEnroll(mCourseId, new IApiCallbackListener<TrainClassEnrollApiResponse>() {
            @Override
            public void onSuccess(TrainClassEnrollApiResponse response) {
                // Code -2 is handled like 0, except that no toast appears: with code -2 and status
                // ENROLLED, the detail screen opens silently. permit is forced to true, so a
                // status that none of the earlier branches match leaves the button enabled for
                // another try.
                if (response.getCode() == 0 || response.getCode() == -2) {
                    isJump = true;
                    updateEnrollState(response.getEnrollStatus(), true);
                    if (response.getCode() != -2) {
                        if (!StrUtil.isEmpty(response.getCodeDesc())) {
                            ToastUtil.showToast(getApplicationContext(), response.getCodeDesc());
                        }
                    }
                    // Posted after every accepted reply, whatever the status, with an empty string
                    // as its payload.
                    EventBus.getDefault().post(new MainSearchMsgEvent(""));
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

}
