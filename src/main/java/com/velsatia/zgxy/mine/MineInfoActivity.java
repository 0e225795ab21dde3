/*
 * Shows and edits one user's profile details. initData chooses the user id, creates an
 * IMineActionImpl and asks it for that user's details. The callback passes the returned entity to
 * updateUI, which fills the text views and, when the entity belongs to the logged-in user,
 * replaces AppConstants.loginUserEntity so that other screens see the new data. A click on the
 * head row or image opens a camera popup, a click on the nickname or signature opens an edit
 * screen for a result, and a click on the share row opens the share screen. onActivityResult puts
 * the returned picture or text into the views, and onDestroy deletes the picture files recorded in
 * the meantime.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.mine.IMineAction;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.MineDetailApiResponse;
import com.velsatia.zgxy.model.app.UserEntity;
import com.velsatia.zgxy.model.app.mine.MineDepartEntity;
import com.velsatia.zgxy.model.app.mine.MinePostEntity;
import com.velsatia.zgxy.schoolmate.SchoolmateShareActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.FileUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改个人信息
 */
public class MineInfoActivity extends BaseActivityWithTop {

    @Bind(R.id.mine_info_head_ll)
    LinearLayout mLlHead;
    @Bind(R.id.mine_info_nickname_ll)
    LinearLayout mLlNickname;
    @Bind(R.id.mine_info_autograph_ll)
    LinearLayout mLlAutograph;

    @Bind(R.id.mine_info_head_civ)
    CircleImageView mCivHeadImg;
    @Bind(R.id.mine_info_nickname_tv)
    TextView mTvNickname;
    @Bind(R.id.mine_info_autograph_tv)
    TextView mTvAutograph;
    @Bind(R.id.mine_info_account_tv)
    TextView mTvAccount;
    @Bind(R.id.mine_info_name_tv)
    TextView mTvName;
    @Bind(R.id.mine_info_department_tv)
    TextView mTvDepartment;
    @Bind(R.id.mine_info_job_tv)
    TextView mTvJob;

    // 调用相机
    private AppPopupWindow mCameraPopup;
    // 修改信息
    private IMineAction mIMineAction;
    // 用户id
    private int mUserId;

    // 裁剪修改头像
    private ArrayList<String> mFilePath;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;        // 返回带有一个按钮
    }

    @Override
    public void initData() {

        setTopBarTitle(R.string.mine_person_info);

        // Without an ACTIVITY_ID extra, the logged-in user's own id is used. The default is
        // evaluated before the call, so AppConstants.loginUserEntity must be non-null even when
        // the extra is present.
        mUserId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, AppConstants.loginUserEntity.getUserId());
        mIMineAction = new IMineActionImpl(getApplicationContext());
        getData();

        initEvent();

    }

    @Override
    public void initWidget() {

    }

    public void getData() {
        mIMineAction.getMineDetail(mUserId, new IApiCallbackListener<MineDetailApiResponse>() {
            @Override
            public void onSuccess(MineDetailApiResponse response) {
                // Only a response code of 0 updates the screen; other codes and failures leave the
                // views unchanged and show no message.
                if (response.getCode() == 0) {
                    updateUI(response.getUserEntity());
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    /**
     * 获取用户详情成功刷新UI
     *
     * @param userEntity 用户详情
     */
    private void updateUI(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }

        // 重新赋值给loginUserEntity
        if (userEntity.getUserId() == AppConstants.loginUserEntity.getUserId()) {
            AppConstants.loginUserEntity = userEntity;
        }

        // 头像
        ViewUtils.setHeadImg(mCivHeadImg, userEntity.getUserImg());
        // 昵称
        mTvNickname.setText(userEntity.getNickName());
        // 签名
        mTvAutograph.setText(userEntity.getSign());
        // 账号
        mTvAccount.setText(userEntity.getUserAccount());
        // 姓名
        mTvName.setText(userEntity.getUserName());

        // Only the first department and the first post are shown; a null or empty list leaves that
        // text view as it was.
        List<MineDepartEntity> departEntities = userEntity.getUserDepartList();
        if (departEntities != null && departEntities.size() > 0) {
            // 部门
            mTvDepartment.setText(departEntities.get(0).getDepartName());
        }

        List<MinePostEntity> postEntities = userEntity.getUserPostList();
        if (postEntities != null && postEntities.size() > 0) {
            // 职位
            mTvJob.setText(postEntities.get(0).getPositionName());
        }

    }

    private void initEvent() {
        // 头像点击事件
        mCivHeadImg.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        mCivHeadImg.setOnClickListener(this);
        // 昵称
        mLlNickname.setOnClickListener(this);
        // 签名
        mLlAutograph.setOnClickListener(this);
        mTvAutograph.setOnClickListener(this);
        // 分享
        findViewById(R.id.mine_info_share_ll).setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {

        Bundle data = null;

        switch (v.getId()) {
            case R.id.mine_info_head_ll:
            case R.id.mine_info_head_civ:
                // 弹出设置头像popup
                if (mCameraPopup == null) {
                    mCameraPopup = new AppPopupWindow();
                }
                mCameraPopup.showCameraPopup(MineInfoActivity.this);
                break;
            case R.id.mine_info_nickname_ll:
                // 设置昵称
                data = IntentJumpUtil.getJumpParam(0, getResources().getInteger(R.integer.input_length_10), getString(R.string.mine_nickname), //
                        mTvNickname.getText().toString().trim(), getString(R.string.hint_nickname_input));
                // EDIT_MINE_NAME_CODE is passed both to getJumpEditIntent and as the request code.
                // The trimmed current nickname is the starting text, and the input_length_10
                // integer is the length argument.
                startActivityForResult(IntentJumpUtil.getJumpEditIntent(getApplicationContext(),
                        PublicEditActivity.EDIT_MINE_NAME_CODE, data, true), PublicEditActivity.EDIT_MINE_NAME_CODE);
                break;
            case R.id.mine_info_autograph_ll:
            case R.id.mine_info_autograph_tv:


                // 设置签名
                data = IntentJumpUtil.getJumpParam(0, getResources().getInteger(R.integer.input_length_50), getString(R.string.mine_autograph_title), //
                        mTvAutograph.getText().toString().trim(), getString(R.string.hint_include_say));
                // Follows the same flow as the nickname, using the signature's own code and the
                // input_length_50 integer.
                startActivityForResult(IntentJumpUtil.getJumpEditIntent(getApplicationContext(),
                        PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE, data, true), PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE);
                break;
            case R.id.mine_info_share_ll:

                Intent shareIntent = new Intent(this, SchoolmateShareActivity.class);
                shareIntent.putExtra(AppConstants.ACTIVITY_TITLE, this.getResources().getString(R.string.schoolmate_share));
                // The share screen receives the displayed user's id, which may differ from the
                // logged-in user's id.
                shareIntent.putExtra(AppConstants.ACTIVITY_ID, mUserId);
                startActivity(shareIntent);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode: RESULT_OK is handled as a picture result, and each edit code
        // selects which text view takes the returned ACTIVITY_CONTENT string.
        switch (resultCode) {
            case RESULT_OK:
                // 相机照片
                Bitmap bitmap = SelectPicUtil.onActivityResult(MineInfoActivity.this, requestCode, resultCode, data, "1:1");
                // A null bitmap leaves the head image and the recorded paths unchanged.
                if (bitmap != null) {
                    if (mFilePath == null) {
                        mFilePath = new ArrayList<String>();
                    }

                    // The path is read from SelectPicUtil's static field right after the call and
                    // kept in mFilePath so that onDestroy can delete it.
                    String filePath = SelectPicUtil.filePath;
                    // 保存
                    mFilePath.add(filePath);

                    // 头像保存
                    ViewUtils.saveHeadImg(mCivHeadImg, filePath, bitmap);

                }
                break;
            // 昵称
            case PublicEditActivity.EDIT_MINE_NAME_CODE:
                mTvNickname.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
                break;
            // 签名
            case PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE:
                mTvAutograph.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes every picture path recorded in onActivityResult; if no picture was picked the
        // list is null and nothing is deleted.
        if (mFilePath != null) {
            for (String filePath : mFilePath) {
                FileUtils.delFile(filePath, getApplicationContext());
            }
        }
    }
}
