/*
 * Lists groups the user can discover and lets them apply to join. Each row shows the group image,
 * title, an open or private label, the member count and a join button whose state comes from the
 * group status. Tapping join shows one of two popups that live as long as the adapter: a reason
 * popup for PRIVATE groups and a plain confirmation otherwise. Confirming calls joinGroup, which
 * sends the request through GroupActionImpl and updates the list. Tapping the image opens
 * GroupInfoActivity for that group.
 */
package com.velsatia.zgxy.group.adapter;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.base.app.AppPopupWindow;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.GroupInfoActivity;
import com.velsatia.zgxy.model.api.GroupDiscoverApiResponse;
import com.velsatia.zgxy.model.app.group.GroupListEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class GroupDiscoverAdapter extends BaseListAdapter<GroupListEntity> {
    /**
     * Supplies the base class's context and is the window the popups are shown over.
     */
    private Window window;
    /**
     * Both popups are shared by all rows. Each join tap installs a fresh listener for its own row
     * before showing one of them.
     */
    private AppPopupWindow mPopupWindowAdd;
    private AppPopupWindow mPopupWindowReason;
    private GroupActionImpl mActionImpl;

    public GroupDiscoverAdapter(Window window, List<GroupListEntity> list,GroupActionImpl actionImpl) {
        super(window.getContext(), list);
        this.window = window;
        mPopupWindowAdd = new AppPopupWindow();
        mPopupWindowReason = new AppPopupWindow();
        mActionImpl = actionImpl;
    }

    @Override
    protected ViewHolder getViewHolder(View contentView) {
        return new ViewHolder(contentView);
    }

    @Override
    protected void initializeViews(final GroupListEntity entity, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoad.getInstance().displayImage(context, viewHolder.civHeadImg, entity.getGroupImg(),
                R.drawable.group_head_img, R.drawable.group_head_img);
        viewHolder.tvTitleDiscover.setText(entity.getTitle());
        final String openDegree = entity.getOpeningDegree();
        if("PUBLIC".equals(openDegree)){
            viewHolder.tvTypeDiscover.setText(R.string.group_discover_open);
        }else if("PRIVATE".equals(openDegree)){
            viewHolder.tvTypeDiscover.setText(R.string.group_discover_private);
        }
        // A pending application marks the button as selected and shows the approving text; this
        // branch clears any click handler left from a recycled row.
        if("PENDING".equals(entity.getGroupStatus())){
            viewHolder.tvJoinDiscover.setOnClickListener(null);
            viewHolder.tvJoinDiscover.setSelected(true);
            viewHolder.tvJoinDiscover.setText(R.string.train_immediately_approving);
        }else{
            viewHolder.tvJoinDiscover.setSelected(false);
            viewHolder.tvJoinDiscover.setText(R.string.group_apply_join);
            viewHolder.tvJoinDiscover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built per tap, this listener captures this row's entity and position. Cancel
                    // dismisses both popups whichever one is showing.
                    AppPopupWindow.OnClickPopupListener listener = new AppPopupWindow.OnClickPopupListener() {
                        @Override
                        public void onCancelClick(View v) {
                            mPopupWindowAdd.dismiss();
                            mPopupWindowReason.dismiss();
                        }

                        @Override
                        public void onSureClick(View v, String... reason) {
                            // reason is a varargs array; if it is null or empty, the application
                            // is sent with an empty string.
                            String applyReason="";
                            if(reason!=null&&reason.length>0){
                                applyReason = reason[0];
                            }
                            joinGroup(entity.getGroupId(),applyReason,position);
                        }
                    };

                    // Only PRIVATE asks for a reason; PUBLIC or any other value gets the plain
                    // confirmation popup.
                    if("PRIVATE".equals(openDegree)) {
                        mPopupWindowReason.setListener(listener);
                        mPopupWindowReason.showJudgePopupReason(window);
                    }else{
                        mPopupWindowAdd.setListener(listener);
                        mPopupWindowAdd.showJudgePopupContent(window, R.string.dialog_add_group);
                    }
                }
            });
        }
        // The member total is formatted into the group_member_number string as text.
        String numberText = context.getString(R.string.group_member_number, Integer.toString(entity.getMemberTotal()));
        viewHolder.tvNumberDiscover.setText(numberText);

        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GroupInfoActivity.class);
                // The group id travels under the ACTIVITY_ID key.
                intent.putExtra(AppConstants.ACTIVITY_ID, entity.getGroupId());
                context.startActivity(intent);
            }
        });

    }

    /**
     * position is the row index captured when the join button was bound, and it is the index
     * removed on immediate approval.
     */
    private void joinGroup(int groupId,String reason,final int position) {
        mActionImpl.joinGroup(groupId, reason, new IApiCallbackListener<GroupDiscoverApiResponse>() {
            @Override
            public void onSuccess(GroupDiscoverApiResponse resp) {
                // With code 0, APPROVAL removes the item at position (e.g. position 2 drops the
                // third group), PENDING shows a toast, and any other status changes nothing.
                // notifyDataSetChanged then runs in all three cases.
                if(resp.getCode()==0){
                    if("APPROVAL".equals(resp.getGroupStatus())){
                        mList.remove(position);
                    }else if("PENDING".equals(resp.getGroupStatus())) {
                        ToastUtil.showToast(context, R.string.hint_apply_group_success);
                    }
                    notifyDataSetChanged();
                }
                // Both popups are dismissed after any response, including a non-zero code.
                mPopupWindowAdd.dismiss();
                mPopupWindowReason.dismiss();
            }

            @Override
            public void onFailure(String errCode, String errMessage) {
                // A failed request only closes the popups; the row and its button stay as they
                // were, and no message is shown.
                mPopupWindowAdd.dismiss();
                mPopupWindowReason.dismiss();
            }
        });
    }

    /**
     * Every field is filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_title_discover)
        TextView tvTitleDiscover;
        @Bind(R.id.tv_type_discover)
        TextView tvTypeDiscover;
        @Bind(R.id.tv_number_discover)
        TextView tvNumberDiscover;
        @Bind(R.id.tv_join_discover)
        TextView tvJoinDiscover;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayout() {
        // The item_discover_list layout must provide all five ids the holder binds.
        return R.layout.item_discover_list;
    }

}
