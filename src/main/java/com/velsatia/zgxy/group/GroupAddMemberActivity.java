/*
 * Lets a user pick people to add to an existing group and submit them. initWidget reads the group
 * id from the intent. initData sets up the top bar and a selectable GroupMemberAdapter, then
 * getData fetches candidates through GroupActionImpl and binds them, wrapped as
 * ContactMemberEntity, into the indexable list. The right top-bar button joins the selected user
 * ids into one comma-separated string and sends it with saveMember. On success the activity
 * returns result code 901 with the number of members added.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupMemberAdapter;
import com.velsatia.zgxy.model.api.AddMemberApiResponse;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.group.ContactMemberEntity;
import com.velsatia.zgxy.model.app.group.MemberListEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.indexablelistview.IndexableStickyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加群成员
 */
public class GroupAddMemberActivity extends BaseActivityWithTop {

	@Bind(R.id.lv_loadmore_member) IndexableStickyListView  mLoadMoreListView;
	private GroupMemberAdapter mAdapter;
	/**
	 * Static, so each confirm press overwrites it for the whole class; it holds the adapter's
	 * selection at that moment.
	 */
	public static ArrayList<MemberListEntity> mSelectMemberList;//选中的成员
	/**
	 * -1 means no id was passed; in that case both the fetch and the save request are skipped.
	 */
	private int mGroupId = -1;//群id
	private List<ContactMemberEntity> mMemberList;//可供选择的群成员列表
	private GroupActionImpl mActionImpl;


	@Override public void initWidget() {
		Intent mIntent=getIntent();
		mGroupId=mIntent.getIntExtra(AppConstants.ACTIVITY_ID,-1);
	}

	@Override public void initData() {
		showLoading();
		setTopBarBackText(R.string.main_back);
		setTopBarTitle(R.string.group_add_member);
		setTopRight1Text(R.string.main_sure);
		setTopRight1Visible(true);
		mMemberList=new ArrayList<>();
		mActionImpl=new GroupActionImpl(getApplicationContext());
		mAdapter=new GroupMemberAdapter(this);
		mAdapter.setIsBtnChoice(true);
		mLoadMoreListView.setAdapter(mAdapter);
		mLoadMoreListView.setInterceptSpecial(true);
		getData();
	}

	/**
	 * 函数功能：获取可添加的成员列表
	 */
	private void getData(){
		// Without a group id no request is made, and the loading view shown in initData stays up.
		if(mGroupId==-1) return;
		mActionImpl.getAddMemberList(mGroupId, new IApiCallbackListener<AddMemberApiResponse>() {
			@Override public void onSuccess(AddMemberApiResponse addMemberApiResponse) {
				if(addMemberApiResponse.getCode()==0){
					List<MemberListEntity> friendList =addMemberApiResponse.getFriendList();
					if(friendList!=null&&friendList.size()>0){
						ContactMemberEntity contactMemberEntity;
						for(MemberListEntity mMemberEntity : friendList){
							contactMemberEntity=new ContactMemberEntity(mMemberEntity.getNickName(),mMemberEntity);
							mMemberList.add(contactMemberEntity);
						}
						mLoadMoreListView.bindDatas(mMemberList);
					}
					// showContent runs only when at least one candidate was added; a non-zero code
					// or an empty list leaves the current view as it is.
					if(mMemberList.size()>0){
						showContent();
					}
				}
			}

			@Override public void onFailure(String s, String s1) {
				// On failure the content view is shown anyway, and the second callback argument is
				// shown as a toast.
				showContent();
				ToastUtil.showToast(getApplicationContext(), s1);
			}
		});
	}

	@Override public void onWidgetClick(View v) {

	}

	@Override protected ITopClickListener getTopLeftListener() {
		return new ITopClickListener() {
			@Override public void onTopClickListener() {
				finish();
			}
		};
	}

	@Override protected ITopClickListener getTopRight1Listener() {
		return new ITopClickListener() {
			@Override public void onTopClickListener() {
				/**插入成员id*/
				mSelectMemberList=mAdapter.getMemberIdList();
				StringBuilder mSb=new StringBuilder();
				int len=mSelectMemberList.size();
				// Example: selected users 4, 9 and 15 give "4,9,15". No comma follows the last id,
				// and an empty selection gives an empty string.
				for(int i=0;i<len;i++){
					mSb.append(mSelectMemberList.get(i).getUserId());
					if(i<len-1) mSb.append(",");
				}
				final String mMemeberIds=mSb.toString();
				// An empty id string means nothing was selected, so only a hint is shown and no
				// request is sent.
				if(StrUtil.isEmpty(mMemeberIds)){
					ToastUtil.showToast(getApplicationContext(),R.string.hint_not_choice);
				}else{
					if(mGroupId!=-1){
						mActionImpl.saveMember(mGroupId, mMemeberIds, new IApiCallbackListener<ApiResponse>() {
							@Override public void onSuccess(ApiResponse apiResponse) {
								if(apiResponse.getCode()==0){
									Intent mIntent=new Intent();
									// len, taken from the loop above, tells the caller how many
									// members were submitted.
									mIntent.putExtra(AppConstants.ACTIVITY_CONTENT,len);
									setResult(901,mIntent);
									finish();
								}
							}

							@Override public void onFailure(String s, String s1) {

							}
						});
					}
				}

			}
		};
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_group_member;
	}

	@Override protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}
}
