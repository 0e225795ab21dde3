/*
 * Shows one group's profile (avatar, name, openness, description, member count and a row of member
 * avatars) and lets the viewer act on it according to the role passed in the starting intent.
 * initWidget reads the group id and role and decides which arrows, click handlers and join button
 * appear. initData then fetches the group, and updateUI fills the screen from the response.
 * Editors and popups opened from the rows report back through onActivityResult or the popup
 * callbacks, and the changes are sent with saveGroupInfo. A viewer outside the known roles gets a
 * join button that calls joinGroup. mMemberList and mMemberNum hold member state that later screen
 * results add to.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.mine.MineInfoActivity;
import com.velsatia.zgxy.mine.PublicEditActivity;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.api.GroupDiscoverApiResponse;
import com.velsatia.zgxy.model.api.GroupInfoAipResponse;
import com.velsatia.zgxy.model.app.group.MemberListEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.SelectPicUtil;
import com.velsatia.zgxy.utils.util.FileUtils;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组信息
 */
public class GroupInfoActivity extends BaseActivityWithTop implements AppPopupWindow
        .OnClickPopupListener {

    /**
     * Serves as the request code for both the member list screen and the add member screen.
     * onActivityResult handles their results in one shared case.
     */
    public static final int RESULT_STATE_CODE = 901;

    @Bind(R.id.civ_head_group)
    ImageView mCivHeadGroup;
    @Bind(R.id.ll_name_group)
    LinearLayout mLlNameGroup;
    @Bind(R.id.ll_degree_group)
    LinearLayout mLlDegreeGroup;
    @Bind(R.id.tv_degree_group)
    TextView mTvDegreeGroup;
    @Bind(R.id.ll_intro_group)
    LinearLayout mLlIntroGroup;
    @Bind(R.id.tv_name_group)
    TextView mTvNameGroup;
    @Bind(R.id.tv_intro_group)
    TextView mTvIntroGroup;
    @Bind(R.id.ll_member_group)
    LinearLayout mLlMemberGroup;
    @Bind(R.id.tv_number_group)
    TextView mTvNumberGroup;
    @Bind(R.id.ll_member_head)
    LinearLayout mLlMemberHead;
    @Bind(R.id.iv_head_next)
    ImageView mIvHeadNext;
    @Bind(R.id.iv_name_next)
    ImageView mIvNameNext;
    @Bind(R.id.iv_degree_next)
    ImageView mIvDegreeNext;
    @Bind(R.id.iv_intro_next)
    ImageView mIvIntroNext;
    @Bind(R.id.iv_member_next)
    ImageView mIvMemberNext;
    @Bind(R.id.tv_apply_group)
    TextView mTvApplyGroup;
    /**
     * Holds the path of the last picked avatar image. saveGroupInfo deletes that file after a
     * successful upload.
     */
    private String fileImgFileName;

    private AppPopupWindow mCameraPopup;

    private AppPopupWindow mDegreePopup;

    private Bitmap mHeadBitmap;

    /**
     * Replaced in initWidget by the intent extra, which can be null when no role was passed. Every
     * check uses the constant's equals, so a null role simply falls into the non-member branches.
     */
    private String mRole = "";

    /**
     * The value -1 means no id was passed. initData skips the fetch for it, and saveGroupInfo
     * refuses any id of zero or below.
     */
    private int mGroupId = -1;

    /**
     * Created only in initData when the id is valid. joinGroup relies on it, which holds because
     * the join button gets its listener only after a successful fetch.
     */
    private GroupActionImpl mActionIpml;

    //群成员列表
    private List<MemberListEntity> mMemberList;
    //群成员数量
    private int mMemberNum = 0;

    private AppPopupWindow mPopupWindowAdd;
    private AppPopupWindow mPopupWindowReason;

    @Override
    public void initWidget() {
        // These extras must be read before initVisibility and initEvent run, because both branch
        // on mRole.
        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mRole = getIntent().getStringExtra(AppConstants.ACTIVITY_TYPE);
        mLlDegreeGroup.setVisibility(View.VISIBLE);
        initVisibility();
        initEvent();
    }

    /**
     * The HARMAST role sees the four edit arrows. MEMBER and ADMIN see none of them. Any other
     * role, including null, also loses the member row arrow and gets the join button instead.
     */
    private void initVisibility() {
        if ("HARMAST".equals(mRole)) {
            mIvHeadNext.setVisibility(View.VISIBLE);
            mIvNameNext.setVisibility(View.VISIBLE);
            mIvDegreeNext.setVisibility(View.VISIBLE);
            mIvIntroNext.setVisibility(View.VISIBLE);
        } else if ("MEMBER".equals(mRole) || "ADMIN".equals(mRole)) {
            mIvHeadNext.setVisibility(View.GONE);
            mIvNameNext.setVisibility(View.GONE);
            mIvDegreeNext.setVisibility(View.GONE);
            mIvIntroNext.setVisibility(View.GONE);
        } else {
            mIvHeadNext.setVisibility(View.GONE);
            mIvNameNext.setVisibility(View.GONE);
            mIvDegreeNext.setVisibility(View.GONE);
            mIvIntroNext.setVisibility(View.GONE);
            mIvMemberNext.setVisibility(View.GONE);
            mTvApplyGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the activity itself as the click listener, so onWidgetClick receives these rows by
     * view id. HARMAST and ADMIN get every row. MEMBER gets only the member list. Other roles get
     * none.
     */
    private void initEvent() {
        if ("HARMAST".equals(mRole) || "ADMIN".equals(mRole)) {
            mCivHeadGroup.setOnClickListener(this);
            mLlDegreeGroup.setOnClickListener(this);
            mLlNameGroup.setOnClickListener(this);
            mLlIntroGroup.setOnClickListener(this);
            mLlMemberGroup.setOnClickListener(this);
        } else if ("MEMBER".equals(mRole)) {
            mLlMemberGroup.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.group_info);
        setTopBarBackText(R.string.main_back);
        mMemberList = new ArrayList<>();

        // With no valid id no request is made, and mActionIpml stays null.
        if (mGroupId != -1) {
            mActionIpml = new GroupActionImpl(getApplicationContext());
            mActionIpml.getGroupInfo(mGroupId, new IApiCallbackListener<GroupInfoAipResponse>() {

                @Override
                public void onSuccess(GroupInfoAipResponse response) {
                    if (response != null && response.getCode() == 0) {
                        updateUI(response);

                    }
                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }

    private void updateUI(GroupInfoAipResponse response) {
        // group_head_img serves as both the placeholder and the error image while the avatar
        // loads.
        ImageLoad.getInstance().displayImage(getApplicationContext(), mCivHeadGroup, response
                .getGroupImg(), R.drawable.group_head_img, R.drawable.group_head_img);
        mTvNameGroup.setText(response.getTitle());
        // Any openness value other than PUBLIC or PRIVATE leaves the degree text as it was.
        if ("PUBLIC".equals(response.getOpeningDegree())) {
            mTvDegreeGroup.setText(R.string.group_open);
        } else if ("PRIVATE".equals(response.getOpeningDegree())) {
            mTvDegreeGroup.setText(R.string.group_private);
        }
        // Roles that cannot edit get an empty hint, so an empty description shows blank instead of
        // an edit prompt.
        if (!"ADMIN".equals(mRole) && !"HARMAST".equals(mRole)) {
            mTvIntroGroup.setHint("");
        }
        mTvIntroGroup.setText(response.getGroupDesc());
        mMemberNum = response.getMemberTotal();
        String numder = getString(R.string.group_member_number, Integer.toString(mMemberNum));
        mTvNumberGroup.setText(numder);
        // The avatar row is drawn from this response's list, while the same entries are also
        // appended to mMemberList for later additions.
        List<MemberListEntity> memberList = response.getMemberList();
        if (memberList != null && memberList.size() > 0) {
            mMemberList.addAll(memberList);
        }
        updateMemberHeadImage(memberList);
        //如果是申请状态
        if (mTvApplyGroup.getVisibility() == View.VISIBLE) {
            // A PENDING request shows the selected approving state and gets no click listener, so
            // the button cannot be pressed again.
            if ("PENDING".equals(response.getGroupStatus())) {
                mTvApplyGroup.setSelected(true);
                mTvApplyGroup.setText(R.string.train_immediately_approving);

            } else {
                mTvApplyGroup.setSelected(false);
                mTvApplyGroup.setText(R.string.group_apply_join);
                setClickReplyGroup(response);
            }
        }
    }

    /* 申请加入群组 */
    private void setClickReplyGroup(final GroupInfoAipResponse group) {
        mTvApplyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both popups are created together on the first tap. That is why the cancel
                // handler and joinGroup can dismiss both without null checks.
                if (mPopupWindowAdd == null) {
                    mPopupWindowAdd = new AppPopupWindow();
                    mPopupWindowReason = new AppPopupWindow();
                }
                AppPopupWindow.OnClickPopupListener mOnClickPopupListener = new AppPopupWindow
                        .OnClickPopupListener() {
                    @Override
                    public void onCancelClick(View v) {
                        mPopupWindowAdd.dismiss();
                        mPopupWindowReason.dismiss();
                    }

                    @Override
                    public void onSureClick(View v, String... param) {
                        // The confirmation popup may send no parameters, so the reason defaults to
                        // an empty string.
                        String reason = param != null && param.length > 0 ? param[0] : "";
                        joinGroup(mGroupId, reason, group);
                    }
                };
                // A PRIVATE group asks for a reason before joining. Any other openness value only
                // asks for confirmation.
                if ("PRIVATE".equals(group.getOpeningDegree())) {
                    mPopupWindowReason.setListener(mOnClickPopupListener);
                    mPopupWindowReason.showJudgePopupReason(getWindow());
                } else {
                    mPopupWindowAdd.setListener(mOnClickPopupListener);
                    mPopupWindowAdd.showJudgePopupContent(getWindow(), R.string.dialog_add_group);
                }
            }
        });
    }

    private void updateMemberHeadImage(List<MemberListEntity> list) {
        // A null or empty list draws nothing at all, not even the add slot for HARMAST or ADMIN.
        if (list != null && list.size() > 0) {
            int i = 0;
            int num = mLlMemberHead.getChildCount();
            // The last child is reserved. For example, with 6 children and 8 members the loop
            // fills slots 0 to 4 and ends with i at 5. With 3 members it fills slots 0 to 2 and
            // ends with i at 3.
            for (; i < list.size() && i < num - 1; i++) {
                MemberListEntity entity = list.get(i);
                showMemberHeadImage(entity, i);
            }
            // HARMAST and ADMIN turn slot i, the first one left free, into an add member button.
            // In the 3 member example that is slot 3. If the layout has no children, getChildAt
            // returns null here.
            if ("HARMAST".equals(mRole) || "ADMIN".equals(mRole)) {
                CircleImageView civ = (CircleImageView) mLlMemberHead.getChildAt(i);
                civ.setVisibility(View.VISIBLE);
                civ.setImageResource(R.drawable.group_add_member);
                civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),
                                GroupAddMemberActivity.class);
                        intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                        startActivityForResult(intent, RESULT_STATE_CODE);
                    }
                });
            } else if (i < list.size()) {
                MemberListEntity entity = list.get(i);
                showMemberHeadImage(entity, i);
            }

        }
    }

    private void showMemberHeadImage(final MemberListEntity member, int i) {
        // Indexes beyond the row's children are skipped, so extra members never throw.
        if (i < mLlMemberHead.getChildCount()) {
            CircleImageView child = (CircleImageView)
                    mLlMemberHead.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            ImageLoad.getInstance().displayImage(getApplicationContext(), child, member
                    .getUserImg(), R.drawable.head_img, R.drawable.head_img);
            // Tapping an avatar opens that member's profile screen with a fixed title and the
            // member's user id.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupInfoActivity.this
                            .getApplicationContext(), MineInfoActivity.class);
                    intent.putExtra(AppConstants.ACTIVITY_TITLE, GroupInfoActivity.this
                            .getApplicationContext().getResources()
                            .getString(R.string.mine_person_info));
                    intent.putExtra(AppConstants.ACTIVITY_ID, member.getUserId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        // The top bar's left button only closes the screen and returns no result.
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                finish();
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {
        // The name and intro editors' results are handled by matching cases in onActivityResult.
        switch (view.getId()) {
            // The member list screen receives the role, so it can apply the same permissions, and
            // it reports additions under RESULT_STATE_CODE.
            case R.id.ll_member_group:
                Intent i1 = new Intent(getApplicationContext(), GroupMemberActivity.class);
                i1.putExtra(AppConstants.ACTIVITY_TYPE, mRole);
                i1.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
                startActivityForResult(i1, RESULT_STATE_CODE);
                break;
            case R.id.civ_head_group:
                // The camera popup is created once and reused. The picked image comes back through
                // onActivityResult and is handled by SelectPicUtil.
                if (mCameraPopup == null) {
                    mCameraPopup = new AppPopupWindow();
                }
                mCameraPopup.showCameraPopup(this);
                break;
            case R.id.ll_name_group:
                // The name editor gets the group id, the length limit from input_length_18, a
                // title, the current trimmed name and the hint. The same request code is used to
                // send it and to read its result.
                Bundle b1 = IntentJumpUtil.getJumpParam(
                        mGroupId,
                        getResources().getInteger(R.integer.input_length_18),
                        getString((R.string.group_edit_name)),
                        mTvNameGroup.getText().toString().trim(),
                        mTvNameGroup.getHint().toString().trim());
                Intent i2 = IntentJumpUtil.getJumpEditIntent(
                        getApplicationContext(),
                        PublicEditActivity.EDIT_GROUP_NAME_CODE,
                        b1,
                        true);
                startActivityForResult(i2, PublicEditActivity.EDIT_GROUP_NAME_CODE);

                break;
            case R.id.ll_degree_group:
                // The degree popup reports back through this activity's onCancelClick and
                // onSureClick, which map cancel to PUBLIC and sure to PRIVATE.
                if (mDegreePopup == null) {
                    mDegreePopup = new AppPopupWindow();
                    mDegreePopup.setListener(this);
                }
                mDegreePopup.showDegreePopup(this);
                break;
            case R.id.ll_intro_group:
                // The intro editor is set up like the name editor, with the longer limit from
                // input_length_100.
                Bundle b2 = IntentJumpUtil.getJumpParam(
                        mGroupId,
                        getResources().getInteger(
                                R.integer.input_length_100),
                        getString((R.string.group_edit_intro)),
                        mTvIntroGroup.getText().toString().trim(),
                        mTvIntroGroup.getHint().toString().trim());
                Intent i3 = IntentJumpUtil.getJumpEditIntent(
                        getApplicationContext(),
                        PublicEditActivity.EDIT_GROUP_INTRO_CODE,
                        b2,
                        true);
                startActivityForResult(i3, PublicEditActivity.EDIT_GROUP_INTRO_CODE);
                break;

        }

    }

    private void joinGroup(int groupId, String mContentString, final GroupInfoAipResponse group) {
        mActionIpml.joinGroup(groupId, mContentString,
                new IApiCallbackListener<GroupDiscoverApiResponse>() {
                    @Override
                    public void onSuccess(GroupDiscoverApiResponse response) {
                        // Only code 0 changes state. The popups are dismissed afterwards whatever
                        // the outcome.
                        if (response.getCode() == 0) {
                            // APPROVAL means the user joined at once. The response object is
                            // patched locally and redrawn instead of being fetched again. For
                            // example, a total of 12 becomes 13.
                            if ("APPROVAL".equals(response.getGroupStatus())) {
                                mTvApplyGroup.setVisibility(View.GONE);
                                group.setMemberTotal(group.getMemberTotal() + 1);
                                List<MemberListEntity> members = group.getMemberList();
                                int size = members != null ? members.size() : 0;
                                // The user is appended only when the list holds 1 to 5 entries.
                                // With 5 entries it grows to 6 and the new avatar can fill a slot;
                                // with 6 or more, or an empty list, the list is left as it is.
                                if (size > 0 && size < 6) {
                                    MemberListEntity entity = new MemberListEntity();
                                    entity.setGroupRole("MEMBER");
                                    entity.setUserImg(AppConstants.loginUserEntity.getUserImg());
                                    entity.setUserId(AppConstants.loginUserEntity.getUserId());
                                    members.add(entity);
                                }
                                updateUI(group);
                            } else if ("PENDING".equals(response.getGroupStatus())) {
                                ToastUtil.showToast(getApplicationContext(), R.string
                                        .hint_apply_group_success);
                            }
                        }
                        mPopupWindowAdd.dismiss();
                        mPopupWindowReason.dismiss();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        mPopupWindowAdd.dismiss();
                        mPopupWindowReason.dismiss();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under RESULT_OK only the avatar picker is handled. Any other successful request that
        // yields no bitmap is ignored here.
        if (resultCode == RESULT_OK) {
            mHeadBitmap = SelectPicUtil.onActivityResult(this, requestCode,
                    resultCode, data);
            if (mHeadBitmap != null) {
                // The path is read from SelectPicUtil's static field right after it decoded the
                // image, so it belongs to this bitmap.
                fileImgFileName = SelectPicUtil.filePath;
                mCivHeadGroup.setImageBitmap(mHeadBitmap);
                Map<String, File> fileMap = new HashMap<>();
                // The upload map is keyed by the file's own path. Type 1 tells saveGroupInfo that
                // this is an avatar change.
                fileMap.put(fileImgFileName, new File
                        (fileImgFileName));
                saveGroupInfo(1, "", fileMap);
            }
        } else {
            // Results from the member screens and the editors are read only when resultCode is not
            // RESULT_OK and data is present.
            if (data != null) {
                switch (requestCode) {
                    case RESULT_STATE_CODE:
                        // The count change arrives as an int extra that defaults to 0. For
                        // example, 10 members plus 3 gives 13.
                        int num = data.getIntExtra(AppConstants.ACTIVITY_CONTENT, 0);
                        mMemberNum += num;
                        // Added members are passed back through a static list on
                        // GroupAddMemberActivity. Setting it to null after copying keeps the same
                        // members from being added again on the next result.
                        if (GroupAddMemberActivity.mSelectMemberList != null &&
                                GroupAddMemberActivity.mSelectMemberList.size() > 0) {
                            mMemberList.addAll(GroupAddMemberActivity.mSelectMemberList);
                            updateMemberHeadImage(mMemberList);
                            GroupAddMemberActivity.mSelectMemberList = null;
                        }
                        String number = getString(R.string.group_member_number, Integer.toString
                                (mMemberNum));
                        mTvNumberGroup.setText(number);
                        break;
                    case PublicEditActivity.EDIT_GROUP_NAME_CODE:
                        // The edited text is trimmed before display, as the current text was
                        // trimmed when the editor was opened.
                        mTvNameGroup.setText(data.getStringExtra(AppConstants
                                .ACTIVITY_CONTENT).trim());
                        break;
                    case PublicEditActivity.EDIT_GROUP_INTRO_CODE:
                        mTvIntroGroup.setText(data.getStringExtra(AppConstants
                                .ACTIVITY_CONTENT).trim());
                        break;
                }

            }
        }
    }

    /**
     * The type selects the change: 1 is the avatar and 4 is openness. The name and description are
     * sent as empty strings.
     */
    private void saveGroupInfo(int type, String degree, Map<String, File> param) {
        // This also rejects the -1 default, so no request is made without a real group.
        if (mGroupId <= 0) {
            return;
        }
        GroupActionImpl action = new GroupActionImpl(getApplicationContext());
        //1 修改头像 4 公开程度
        action.saveOrModifiedGroup(mGroupId, "", "", degree, type, param, new
                IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // After a successful save, any picked avatar file is deleted because it is
                        // no longer needed.
                        if (response.getCode() == 0) {
                            if (mHeadBitmap != null) {
                                FileUtils.delFile(new File(fileImgFileName),
                                        getApplicationContext());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                    }
                });
    }

    @Override
    public void onCancelClick(View v) {
        // The text is shown before the save request is sent.
        mTvDegreeGroup.setText(R.string.group_open);
        saveGroupInfo(4, "PUBLIC", null);
        mDegreePopup.dismiss();
    }

    @Override
    public void onSureClick(View v, String... param) {
        // Same sequence as onCancelClick, but for PRIVATE.
        mTvDegreeGroup.setText(R.string.group_private);
        saveGroupInfo(4, "PRIVATE", null);
        mDegreePopup.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected void onDestroy() {
        // Recycling the picked avatar releases its pixel memory before the base class tears down
        // the screen.
        if (mHeadBitmap != null) {
            mHeadBitmap.recycle();
        }
        super.onDestroy();
    }
}
