/*
 * Final step of creating a group, where the user chooses PUBLIC or PRIVATE visibility and submits.
 * The name, intro and an optional head image path come from the launching intent, and createGroup
 * sends them with the chosen degree through saveOrModifiedGroup. On success a popup offers two
 * buttons. Cancel posts a GroupEditMsgEvent on EventBus and closes the screen. Confirm does the
 * same but first opens GroupAddMemberActivity for the new group id.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.model.api.GroupCreateApiResponse;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.GroupEditMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置公开程度
 */

public class GroupDegreeActivity extends BaseActivityWithTop implements AppPopupWindow.OnClickPopupListener {

	@Bind(R.id.rl_choice_open) RelativeLayout mRlChoiceOpen;
	@Bind(R.id.iv_choice_open) ImageView mIvChoiceOpen;
	@Bind(R.id.rl_choice_private) RelativeLayout mRlChoicePrivate;
	@Bind(R.id.iv_choice_private) ImageView mIvChoicePrivate;
	@Bind(R.id.tv_submit_group) TextView mTvSubmitGroup;

	/**
	 * Holds the value sent to the server, either PUBLIC or PRIVATE; selectedView is the only place
	 * that changes it.
	 */
	private String mOpeningDegree="PUBLIC";
	/**
	 * True while a create request is in flight or after one has succeeded, which blocks repeat
	 * submissions.
	 */
	private boolean isCreate;
	private String mGroupName;
	private String mGroupIntro;
	private String mGroupHeadImg;
	private GroupActionImpl mActionImpl;
	/**
	 * Maps the image path to its File; stays null when no head image path was passed.
	 */
	Map<String, File> mMapImage;//群头像
	private AppPopupWindow mJudgePopup;
	private GroupEditMsgEvent mCreateGroup;
	/**
	 * Stays -1 until the server returns the new group's id; onSureClick does nothing while it is
	 * -1.
	 */
	private int mCreateGroupId=-1;

	@Override public void initWidget() {
		mRlChoiceOpen.setOnClickListener(this);
		mRlChoicePrivate.setOnClickListener(this);
		mTvSubmitGroup.setOnClickListener(this);
	}

	@Override public void initData() {
		setTopBarBackText(R.string.main_back);
		setTopBarTitle(R.string.group_choice_degree);
		Intent mIntent=getIntent();
		mGroupName=mIntent.getStringExtra(AppConstants.ACTIVITY_TITLE);
		mGroupIntro=mIntent.getStringExtra(AppConstants.ACTIVITY_CONTENT);
		/**群头像*/
		mGroupHeadImg=mIntent.getStringExtra(AppConstants.ACTIVITY_FILE_NAME);
		if(mGroupHeadImg!=null){
			mMapImage=new HashMap<>();
			mMapImage.put(mGroupHeadImg,new File(mGroupHeadImg));
		}
		mActionImpl=new GroupActionImpl(getApplicationContext());
		selectedView(true);
	}

	/**
	 * Keeps the two check images opposite each other, so exactly one option shows as selected.
	 */
	private void selectedView(boolean isSelected){
		if(isSelected)
			mOpeningDegree="PUBLIC";
		else
			mOpeningDegree="PRIVATE";
		mIvChoiceOpen.setSelected(isSelected);
		mIvChoicePrivate.setSelected(!isSelected);
	}

	@Override public void onWidgetClick(View v) {
		switch (v.getId()){
			case R.id.rl_choice_open:
				selectedView(true);
				break;
			case R.id.rl_choice_private:
				selectedView(false);
				break;
			case R.id.tv_submit_group:
				createGroup();
				break;
		}
	}

	/**
	 * 创建群
	 */
	private void createGroup(){
		// Sends nothing when the name is empty or a request is already under way.
		if(StrUtil.isEmpty(mGroupName)||isCreate) return;
		isCreate=true;
		mActionImpl.saveOrModifiedGroup(0, mGroupName, mGroupIntro, mOpeningDegree, 0, mMapImage, new IApiCallbackListener<GroupCreateApiResponse>() {
			@Override public void onSuccess(GroupCreateApiResponse groupCreateApiResponse) {
				if(groupCreateApiResponse.getCode()==0){
					mCreateGroupId=groupCreateApiResponse.getGroupId();
					if(mJudgePopup==null){
						mJudgePopup=new AppPopupWindow();
						mJudgePopup.setListener(GroupDegreeActivity.this);
					}
					mJudgePopup.showJudgePopup(getWindow());
					// The event carries the new id, name, degree and image path, and is posted
					// only when either popup button is pressed.
					mCreateGroup=new GroupEditMsgEvent(mCreateGroupId,mGroupName,mOpeningDegree,mGroupHeadImg);
				}else{
					// A non-zero code or a failure clears isCreate so the user can submit again;
					// after success it stays set.
					isCreate=false;
				}
			}

			@Override public void onFailure(String s, String s1) {
				isCreate=false;
			}
		});
	}

	@Override protected int getLayoutId() {
		return R.layout.group_act_degree;
	}

	@Override protected int getTopBarId() {
		return R.layout.include_topbar_left;
	}

	/**
	 * mJudgePopup exists here because the listener is registered only when the popup is created
	 * after a successful create.
	 */
	@Override public void onCancelClick(View view) {
		mJudgePopup.dismiss();
		if(mCreateGroup!=null){
			EventBus.getDefault().post(mCreateGroup);
		}
		finish();
	}

	@Override public void onSureClick(View view, String... strings) {
		if(mCreateGroupId==-1) return;
		// The new group's id goes under ACTIVITY_ID, which GroupAddMemberActivity reads as its
		// group id.
		Intent mIntent=new Intent(getApplicationContext(),GroupAddMemberActivity.class);
		mIntent.putExtra(AppConstants.ACTIVITY_ID,mCreateGroupId);
		startActivity(mIntent);
		mJudgePopup.dismiss();
		if(mCreateGroup!=null){
			EventBus.getDefault().post(mCreateGroup);
		}
		finish();
	}
}
