/*
 * Lists related users, each with an avatar, a nickname, department-position text and a follow
 * button. The button's label and selected state come from the entity's attention status. Tapping
 * the avatar opens that user's profile. Tapping the button goes through attentionOrCancelUser,
 * which asks mActionImpl to toggle the relation; a reply with code 0 updates the entity's status
 * and redraws the list. mSearchType, fixed at construction, decides whether a toggled user stays
 * in the list or is removed from mList.
 */
package com.velsatia.zgxy.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class MineAttentionAdapter extends BaseListAdapter<MineRelationEntity> {

    private IMineActionImpl mActionImpl;
    private BaseActivity mBaseActivity;
    private BaseFragment mBaseFragment;
    /**
     * Search type given by the owner. When it is null, a successful toggle reply changes nothing.
     * Any value other than the five listed in onSuccess makes a toggled user drop out of the list.
     */
    private String mSearchType;

    public MineAttentionAdapter(IMineActionImpl actionImpl, Context
            context, List<MineRelationEntity> list, String mSearchType) {
        super(context, list);
        mActionImpl = actionImpl;
        this.mSearchType = mSearchType;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_adp_attention;
    }

    @Override
    protected void initializeViews(final MineRelationEntity attentionEntity, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        ViewUtils.setHeadImg(viewHolder.civHeadImg, attentionEntity.getUserImg());
        viewHolder.tvNameMine.setText(attentionEntity.getNickName());
        viewHolder.tvUserInfo.setText(attentionEntity.getDepartPosition());
        int attentionStatus = attentionEntity.getAttentionStatus();
        
        // Zero means no matching string. For a status outside 0 to 2, the button keeps whatever
        // text the recycled view already had, while selected still turns on for any non-zero
        // status.
        int text=0;
        switch (attentionStatus){
            case 0:
            	text=R.string.mine_no_attention;
            	break;
            case 1:
            	text=R.string.mine_already_attention;
            	break;
            case 2:
            	text=R.string.mine_friend;
            	break;
        }
        viewHolder.tvAttentionMine.setSelected(attentionStatus != 0);
        if (text != 0) {
			viewHolder.tvAttentionMine.setText(text);
		}
        
        viewHolder.tvAttentionMine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position captured here is the one at bind time; removal later uses the
                // entity itself.
                attentionOrCancelUser(position,attentionEntity);
            }
        });
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the entity captured at bind time, so the profile opened always matches the
				// avatar that was drawn.
				IntentJumpUtil.jumpPersonInfoIntent(context, attentionEntity.getUserId());
			}
		});
    }
    /**
     * 关注或取消关注用户
     */
    private void attentionOrCancelUser(final int position
            , final MineRelationEntity attentionEntity) {
        // Without an action object, a tap on the follow button does nothing.
        if (mActionImpl == null) {
            return;
        }
        mActionImpl.attentionOrCancelUser(
                attentionEntity.getUserId()
                , new IApiCallbackListener<MineAttentionApiResponse>() {

                    @Override
                    public void onSuccess(MineAttentionApiResponse response) {
                        // Only code 0 counts as success. Any other code, and the empty failure
                        // callback, leave the entity and the row untouched.
                        if (response.getCode() == 0) {
                            if (mSearchType != null) {
                                // With mSearchType "ALL", a follow tap keeps the row and relabels
                                // it from the reply's status. Any other non-null type removes the
                                // entity from mList first, so its new status is set but no longer
                                // shown.
                                switch (mSearchType) {
                                    case "ALL":
                                    case "EXPERT":
                                    case "DEPART":
                                    case "TALENT":
                                    case "POSIT":
                                        break;
                                    default:
                                        // Removing by entity keeps the right row even if the list
                                        // changed between bind and reply.
                                        mList.remove(attentionEntity);
                                        break;
                                }
                                attentionEntity.setAttentionStatus(response.getAttentionStatus());
                                // The redraw sits inside the null check on mSearchType, so with a
                                // null type neither the status change nor a removal is applied.
                                notifyDataSetChanged();
                            }
                        }
                    }


                    @Override
                    public void onFailure(String t, String strMsg) {

                    }
                }
        );
    }
    /**
     * This holder uses findViewById rather than ButterKnife. All four ids must exist in
     * mine_adp_attention, or the setText and listener calls in initializeViews fail on a null
     * view.
     */
    protected class ViewHolder extends BaseListAdapter.ViewHolder {
        private CircleImageView civHeadImg;
        private TextView tvAttentionMine;
        private TextView tvNameMine;
        private TextView tvUserInfo;

        public ViewHolder(View view) {
            civHeadImg = (CircleImageView) view.findViewById(R.id.civ_head_img);
            tvAttentionMine = (TextView) view.findViewById(R.id.tv_attention_mine);
            tvNameMine = (TextView) view.findViewById(R.id.tv_name_mine);
            tvUserInfo = (TextView) view.findViewById(R.id.tv_user_info);
        }
    }

}
