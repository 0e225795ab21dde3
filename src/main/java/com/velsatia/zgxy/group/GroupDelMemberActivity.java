/*
 * Lets a user remove members from a group. The caller passes the group id, the host, admin and
 * ordinary member lists as serializable extras, and a role string. initData turns each non-empty
 * list into a titled GroupMemberCategory and hands them to GroupDelMemberAdapter. The right
 * top-bar button joins the selected user ids with commas, removes those entries from the local
 * lists and asks the server to delete them. On success the trimmed lists and the count go back to
 * the caller with result code 902.
 */
package com.velsatia.zgxy.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupDelMemberAdapter;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.group.ContactMemberEntity;
import com.velsatia.zgxy.model.app.group.GroupMemberCategory;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.ColorArgbConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群成员删除界面
 */
public class GroupDelMemberActivity extends BaseActivityWithTopList {

	private int mGroupId;
	private GroupDelMemberAdapter mListAdapter;
	private List<GroupMemberCategory> mCategoryList;
	private ArrayList<ContactMemberEntity> mHostList;
	private ArrayList<ContactMemberEntity> mAdminList;
	private ArrayList<ContactMemberEntity> mMemberList;
	private String mRole;

	@Override public void initData() {
		// Content is shown at once because every row comes from the intent, so there is nothing to
		// load.
		showContent();
		getIntentParam();
		setTopBarTitle(R.string.group_delete_member);
		setTopRight1Text(R.string.main_sure);
		setTopRight1Visible(true);
		// Clearing first keeps a repeated call from adding the same categories twice.
		if(mCategoryList==null)
			mCategoryList=new ArrayList<>();
		mCategoryList.clear();
		// Categories are added in a fixed order of host, admin, then member; an empty or missing
		// list gets no header.
		if(mHostList!=null&&mHostList.size()>0){
			GroupMemberCategory mHostDel=new GroupMemberCategory(getString(R.string.group_host_member));
			mHostDel.addItem(mHostList);
			mCategoryList.add(mHostDel);
		}
		if(mAdminList!=null&&mAdminList.size()>0){
			GroupMemberCategory mAdminDel=new GroupMemberCategory(getString(R.string.group_admin_member));
			mAdminDel.addItem(mAdminList);
			mCategoryList.add(mAdminDel);
		}
		if(mMemberList!=null&&mMemberList.size()>0){
			GroupMemberCategory mMemberDel=new GroupMemberCategory(getString(R.string.group_member));
			mMemberDel.addItem(mMemberList);
			mCategoryList.add(mMemberDel);
		}
		// Divider and adapter are set up only the first time; later calls only rebuild
		// mCategoryList.
		if(mListAdapter==null){
			mLoadMoreListView.setDivider(new ColorDrawable(ColorArgbConstants.COLOR_E5E5E5));
			mLoadMoreListView.setDividerHeight(1);
			mListAdapter=new GroupDelMemberAdapter(this,mCategoryList,mRole);
			mLoadMoreListView.setAdapter(mListAdapter);
		}
	}


	private void getIntentParam(){
		Intent mIntent=getIntent();
		mGroupId=mIntent.getIntExtra(AppConstants.ACTIVITY_ID,-1);
		Serializable mSerHost=mIntent.getSerializableExtra(AppConstants.ACTIVITY_TITLE);
		// An extra that is absent or is not an ArrayList leaves the matching field null.
		if(mSerHost instanceof ArrayList){
			mHostList=(ArrayList<ContactMemberEntity>)mSerHost;
		}
		Serializable mSerAdmin=mIntent.getSerializableExtra(AppConstants.ACTIVITY_TYPE);
		if(mSerAdmin instanceof ArrayList){
			mAdminList=(ArrayList<ContactMemberEntity>)mSerAdmin;
		}
		Serializable mSerMember=mIntent.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
		if(mSerMember instanceof ArrayList){
			mMemberList=(ArrayList<ContactMemberEntity>)mSerMember;
		}
		// The role string is passed straight to the adapter.
		mRole=mIntent.getStringExtra("role");
	}

	@Override public void onWidgetClick(View v) {

	}

	@Override protected ITopClickListener getTopRight1Listener() {
		return new ITopClickListener() {
			@Override public void onTopClickListener() {
				// With no group id passed, the button does nothing.
				if(mGroupId==-1) return;
				ArrayList<ContactMemberEntity> mSelectMem=mListAdapter.getMemberIdList();
				StringBuilder mSb=new StringBuilder();
				ContactMemberEntity mDelContactMem;
				int len=mSelectMem.size();
				for(int i=0;i<len;i++){
					mDelContactMem=mSelectMem.get(i);
					// Example: selecting users 3 and 7 gives "3,7" and later a deleteNumber of 2.
					mSb.append(mDelContactMem.getMemberListEntity().getUserId());
					if(i<len-1) mSb.append(",");
					// Entries are removed by equals match from whichever list holds them, before
					// the server replies.
					if(mHostList.contains(mDelContactMem))
						mHostList.remove(mDelContactMem);
					if(mAdminList.contains(mDelContactMem))
						mAdminList.remove(mDelContactMem);
					if(mMemberList.contains(mDelContactMem))
						mMemberList.remove(mDelContactMem);
				}
				final String mDelIds=mSb.toString();
				GroupActionImpl mGroupDelImpl=new GroupActionImpl(getApplicationContext());
				mGroupDelImpl.deleteGroupMember(mGroupId, mDelIds, new IApiCallbackListener<ApiResponse>() {
					@Override public void onSuccess(ApiResponse apiResponse) {
						if(apiResponse.getCode()==0){
							Intent mIntent=new Intent();
							mIntent.putExtra(AppConstants.ACTIVITY_TITLE,mHostList);
							mIntent.putExtra(AppConstants.ACTIVITY_TYPE,mAdminList);
							mIntent.putExtra(AppConstants.ACTIVITY_CONTENT,mMemberList);
							// len is the number of selected members, taken before the request was
							// sent.
							mIntent.putExtra("deleteNumber",len);
							setResult(902,mIntent);
							finish();
						}
					}

					@Override public void onFailure(String s, String s1) {

					}
				});
			}
		};
	}

	@Override public void onRefresh() {

		// The list is built only from intent data, so refresh and load-more just end the
		// indicator.
		refreshComplete();
	}

	@Override public void onLoadMore() {

		refreshComplete();
	}

	@Override protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}
}
