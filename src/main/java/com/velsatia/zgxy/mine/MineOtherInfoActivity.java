/*
 * Shows another user's profile and lets the viewer follow or unfollow them or open their shares.
 * The user id comes from the launching intent and is kept in mUserId; initData reads it, creates
 * the IMineActionImpl and requests the detail, whose reply fills the views through updateUI. The
 * follow label is driven only by server values: first the detail's attentionStatus, then the
 * status returned by each follow call.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.api.MineDetailApiResponse;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.mine.MineDepartEntity;
import com.velsatia.zgxy.model.app.mine.MinePostEntity;
import com.velsatia.zgxy.schoolmate.SchoolmateShareActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

/**
 * 他人的个人信息：详情、关注/取消关注、TA的分享
 */
public class MineOtherInfoActivity extends BaseActivityWithTop {

    @Bind(R.id.mine_other_head_civ)
    CircleImageView mCivHeadImg;
    @Bind(R.id.mine_other_nickname_tv)
    TextView mTvNickname;
    @Bind(R.id.mine_other_autograph_tv)
    TextView mTvAutograph;
    @Bind(R.id.mine_other_attention_tv)
    TextView mTvAttention;
    @Bind(R.id.mine_other_name_tv)
    TextView mTvName;
    @Bind(R.id.mine_other_department_tv)
    TextView mTvDepartment;
    @Bind(R.id.mine_other_job_tv)
    TextView mTvJob;
    @Bind(R.id.mine_other_share_ll)
    LinearLayout mLlShare;

    /**
     * Created in initData, and both network calls go through it, so getData and
     * attentionOrCancelUser must not run before initData.
     */
    private IMineActionImpl mIMineAction;
    // 用户id
    private int mUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_other_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        // Both views use the activity as their click listener; onWidgetClick switches on these two
        // ids.
        mTvAttention.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarBackText(getResources().getString(R.string.main_back));
        setTopBarTitle(R.string.mine_person_info);

        // A missing extra gives 0, and that 0 is then sent as the user id for the detail, follow
        // and share requests.
        mUserId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mIMineAction = new IMineActionImpl(getApplicationContext());
        getData();
    }

    private void getData() {
        // The dialog is dismissed on both the success and the failure path, so every reply closes
        // it.
        showProgressDialog(R.string.alert_load_ing);
        mIMineAction.getMineDetail(mUserId, new IApiCallbackListener<MineDetailApiResponse>() {
            @Override
            public void onSuccess(MineDetailApiResponse response) {
                dismissDialog();
                // Any nonzero code leaves the views as laid out and shows no message.
                if (response.getCode() == 0) {
                    updateUI(response.getUserEntity());
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取用户详情成功刷新UI
     */
    private void updateUI(UserEntity userEntity) {
        // A successful reply without a user leaves the screen unchanged.
        if (userEntity == null) {
            return;
        }
        ViewUtils.setHeadImg(mCivHeadImg, userEntity.getUserImg());
        mTvNickname.setText(userEntity.getNickName());
        mTvAutograph.setText(userEntity.getSign());
        mTvName.setText(userEntity.getUserName());

        // Only the first department and the first post are shown.
        List<MineDepartEntity> departEntities = userEntity.getUserDepartList();
        // A null or empty list skips the setText, so the text the layout gives stays in place.
        if (departEntities != null && departEntities.size() > 0) {
            mTvDepartment.setText(departEntities.get(0).getDepartName());
        }
        List<MinePostEntity> postEntities = userEntity.getUserPostList();
        if (postEntities != null && postEntities.size() > 0) {
            mTvJob.setText(postEntities.get(0).getPositionName());
        }

        updateAttentionUI(userEntity.getAttentionStatus());
    }

    /**
     * 关注状态：0 未关注，1 已关注，2 好友（互相关注）
     */
    private void updateAttentionUI(int attentionStatus) {
        // Starts from the not-followed text, so every status other than 1 or 2, not only 0, keeps
        // it.
        int text = R.string.mine_no_attention;
        switch (attentionStatus) {
            case 1:
                text = R.string.mine_already_attention;
                break;
            case 2:
                text = R.string.mine_friend;
                break;
        }
        mTvAttention.setText(text);
        // Selected for every status except 0, so following and friends share the selected look;
        // for example, status 2 gives the friend text with selected set to true.
        mTvAttention.setSelected(attentionStatus != 0);
        // The label is made visible only here, so it appears once a status has been received.
        mTvAttention.setVisibility(View.VISIBLE);
    }

    /**
     * 关注或取消关注，服务器返回新的关注状态
     */
    private void attentionOrCancelUser() {
        // No dialog is shown. The label changes only on code 0, and then it uses the status the
        // server sends back rather than a locally flipped value; a failure leaves it as it was.
        mIMineAction.attentionOrCancelUser(mUserId, new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse response) {
                if (response.getCode() == 0) {
                    updateAttentionUI(response.getAttentionStatus());
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.mine_other_attention_tv:
                attentionOrCancelUser();
                break;
            case R.id.mine_other_share_ll:
                // TA的分享
                Intent shareIntent = new Intent(this, SchoolmateShareActivity.class);
                shareIntent.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.mine_other_share));
                // Passes the same user id under the same key that this activity was opened with.
                shareIntent.putExtra(AppConstants.ACTIVITY_ID, mUserId);
                startActivity(shareIntent);
                break;
        }
    }
}
