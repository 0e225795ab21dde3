/*
 * Shows users as rows with avatar, nickname and department position so they can be picked as
 * people to ask. getLayout, getViewHolder and initializeViews override BaseListAdapter hooks that
 * give the row layout, wrap a row in a holder and fill it for one entity. In ALREADY mode each row
 * gets a delete icon that removes the user from both AskQuestionActivity.mAlreadyMap and this
 * list. In any other mode the icon is hidden, and tapping the row adds the user to that shared
 * map.
 */
package com.velsatia.zgxy.ask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.AskQuestionActivity;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class AskUserAdapter extends BaseListAdapter<MineRelationEntity> {

    /**
     * Compared with "ALREADY" when filling a row; any other value, including null, selects the
     * add-to-selection mode.
     */
    private String searchType;

    public AskUserAdapter(Context context, List<MineRelationEntity> mList,String searchType) {
        super(context, mList);
        this.searchType = searchType;
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(final MineRelationEntity attentionEntity, BaseListAdapter.ViewHolder holder, final int position) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        try {
            ViewUtils.setHeadImg(mViewHolder.civHeadImg, attentionEntity.getUserImg());

            mViewHolder.tvNameMine.setText(attentionEntity.getNickName());

            mViewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentJumpUtil.jumpPersonInfoIntent(context,attentionEntity.getUserId());
                }
            });

            mViewHolder.tvUserInfo.setText(attentionEntity.getDepartPosition());

            if("ALREADY".equals(searchType)){
                mViewHolder.ivChoiceSelect.setImageResource(R.drawable.ask_user_delete);
                mViewHolder.ivChoiceSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared map is keyed by user id, so the selection the activity holds
                        // shrinks together with this list.
                        AskQuestionActivity.mAlreadyMap.remove(attentionEntity.getUserId());

                        // Removes by the index captured at bind time, for example removing index 1
                        // from three users moves the third user to index 1. notifyDataSetChanged
                        // then redraws the rows, so that row is bound again with index 1.
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });

            }else{
                mViewHolder.ivChoiceSelect.setVisibility(View.GONE);
                mViewHolder.askRlUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keyed by user id, so picking the same user twice keeps one entry,
                        // holding the latest entity.
                        AskQuestionActivity.mAlreadyMap.put(attentionEntity.getUserId(), attentionEntity);
                        ToastUtil.showToast(context, R.string.ask_already_choice);
                    }
                });
            }

        } catch (Exception e) {
            // Any exception while filling the row is logged and swallowed, so the row may be left
            // partly filled instead of the list failing.
            MyLog.e(e);
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.ask_adp_user;
    }

    protected class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.ask_rl_user)
        RelativeLayout askRlUser;

        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;

        @Bind(R.id.iv_choice_select)
        ImageView ivChoiceSelect;

        @Bind(R.id.tv_name_mine)
        TextView tvNameMine;

        @Bind(R.id.tv_user_info)
        TextView tvUserInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
