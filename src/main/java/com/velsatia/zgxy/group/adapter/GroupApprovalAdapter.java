/*
 * Shows pending requests to join a group as list rows and lets the user approve or refuse each
 * one. Each row's agree and deny buttons open one of two popup windows that all rows share.
 * Confirming a popup calls GroupActionImpl, and a response with code 0 removes the request from
 * the adapter's list, refreshes the list and shows a toast. The popup is dismissed once the call
 * answers, whether it succeeded or failed.
 */
package com.velsatia.zgxy.group.adapter;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.model.app.group.GroupPendingEntity;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class GroupApprovalAdapter extends BaseListAdapter<GroupPendingEntity> {

	private Window window;//申请页面的窗口
	private AppPopupWindow mPopupWindowAdd;//同意PopupWindow
	private AppPopupWindow mPopupWindowRefuse;
	/**
	 * May be null; then confirming a popup sends nothing and leaves the popup open.
	 */
	private GroupActionImpl mActionImpl;
	/**
	 * The window's context feeds the base adapter. Both popups are created once here and reused
	 * for every row.
	 */
	public GroupApprovalAdapter(Window window, List<GroupPendingEntity> list, GroupActionImpl mActionImpl) {
		super(window.getContext(), list);
		this.window = window;
		this.mPopupWindowAdd = new AppPopupWindow();
		this.mPopupWindowRefuse = new AppPopupWindow();
		this.mActionImpl = mActionImpl;
	}

	@Override
	protected ViewHolder getViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected void initializeViews(final GroupPendingEntity pendingListEntity, final BaseListAdapter.ViewHolder holder, int position) {
		final GroupApprovalAdapter.ViewHolder  viewHolder = (GroupApprovalAdapter.ViewHolder) holder;

		ViewUtils.setHeadImg(viewHolder.civApplyHead, pendingListEntity.getUserImg());
		viewHolder.tvApplyName.setText(pendingListEntity.getNickName());
		// The group title is wrapped in curly quote marks, so a title X is shown as ‘X’.
		String groupName = "‘"+pendingListEntity.getTitle()+"’";
		viewHolder.tvApplyGroupName.setText(groupName);
		// The request reason is inserted into the group_apply_reason format string.
		String applyReason = context.getString(R.string.group_apply_reason,pendingListEntity.getReason());
		viewHolder.tvApplyReason.setText(applyReason);

		viewHolder.tvApplyDeny.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The refuse popup is shared, so its listener is replaced on every click.
				// Confirming then acts on the entity of the row clicked last.
				mPopupWindowRefuse.setListener(new AppPopupWindow.OnClickPopupListener() {

					@Override
					public void onSureClick(View v, String... str) {//如果是需要拿到输入的值 就在这个方法里处理
						String reason = "";
						// The popup may pass no input; the reason then stays empty and is still
						// sent.
						if(str != null && str.length > 0){
							reason = str[0];
						}
						approvalRefuse(pendingListEntity,reason);

					}

					@Override
					public void onCancelClick(View v) {
						mPopupWindowRefuse.dismiss();
					}
				});
				mPopupWindowRefuse.showJudgePopupRefuse(window);

			}
		});
		viewHolder.tvApplyAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is replaced on each click for the same reason as the refuse popup,
				// so confirming approves the row clicked last.
				mPopupWindowAdd.setListener(new AppPopupWindow.OnClickPopupListener() {
					@Override
					public void onSureClick(View v, String... str) {
						approvalAgree(pendingListEntity);
					}

					@Override
					public void onCancelClick(View v) {
						mPopupWindowAdd.dismiss();
					}
				});
				mPopupWindowAdd.showJudgePopupContent(window,R.string.dialog_group_degree);

			}
		});
	}

	/**
	 * Sends approval for the entity's group id and user id. Only a response code of 0 removes the
	 * row; the popup closes on any answer.
	 */
	private void approvalAgree(final GroupPendingEntity pendingListEntity) {
		if (null != mActionImpl) {
			mActionImpl.approvalAgree(pendingListEntity.getGroupId(), pendingListEntity.getUserId()
					, new IApiCallbackListener<ApiResponse>() {
						@Override
						public void onSuccess(ApiResponse response) {
							// Any nonzero code leaves the entity in the list and shows no toast.
							if (response.getCode() == 0) {
								mList.remove(pendingListEntity);
								GroupApprovalAdapter.this.notifyDataSetChanged();
                                ToastUtil.showToast(context,R.string.hint_group_approval);
							}
							mPopupWindowAdd.dismiss();
						}

						@Override
						public void onFailure(String errorCode, String errorMessage) {
							mPopupWindowAdd.dismiss();
						}
					});
		}
	}

	/**
	 * Follows the same flow as approvalAgree, but also sends the reason and uses the refuse popup
	 * and the refuse hint.
	 */
	private void approvalRefuse(final GroupPendingEntity pendingListEntity,String reason) {
		if (null != mActionImpl) {
			mActionImpl.approvalRefuse(pendingListEntity.getGroupId(), pendingListEntity.getUserId(), reason
					, new IApiCallbackListener<ApiResponse>() {
						@Override
						public void onSuccess(ApiResponse response) {
							if (response.getCode() == 0) {
								mList.remove(pendingListEntity);
								GroupApprovalAdapter.this.notifyDataSetChanged();
                                ToastUtil.showToast(context,R.string.hint_group_refuse);
							}
							mPopupWindowRefuse.dismiss();
						}

						@Override
						public void onFailure(String errorCode, String errorMessage) {
							mPopupWindowRefuse.dismiss();
						}
					});
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.item_shenpi_list;
	}

	static class ViewHolder extends BaseListAdapter.ViewHolder {

		@Bind(R.id.civ_apply_head)
		CircleImageView civApplyHead;
		@Bind(R.id.tv_apply_name)
		TextView tvApplyName;
		@Bind(R.id.tv_apply_group_name)
		TextView tvApplyGroupName;
		@Bind(R.id.tv_apply_reason)
		TextView tvApplyReason;
		@Bind(R.id.tv_apply_deny)
		TextView tvApplyDeny;
		@Bind(R.id.tv_apply_agree)
		TextView tvApplyAgree;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
