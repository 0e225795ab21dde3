/*
 * Fills one list row per question with the asker's avatar, nickname, creation time, title,
 * gold-coin reward, answer count and a coloured state label. getView inflates the row layout only
 * when no recycled view is passed in, and stores a ButterKnife-bound holder in the view's tag so
 * later calls skip the view lookups. The adapter keeps the caller's list reference rather than a
 * copy, so changes the owner makes to that list appear once it calls notifyDataSetChanged.
 */
package com.velsatia.zgxy.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.ViewUtils;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class AskListAdapter extends BaseAdapter {

    private Context mContext;
    private List<KnowQuestionEntity> mKnowQuestionList;
    private LayoutInflater mInflater;
    private ViewHolder mViewHolder;
    private String solvedStr;
    private String pendingStr;

    public AskListAdapter(Context context, List<KnowQuestionEntity> list) {
        mContext = context;
        mKnowQuestionList = list;
        mInflater = LayoutInflater.from(mContext);

        // Entries 3 and 4 of the ask_maintitle array supply the solved and pending labels. The
        // array needs at least five entries or this throws ArrayIndexOutOfBoundsException.
        String[] mainArr = mContext.getResources().getStringArray(R.array.ask_maintitle);
        solvedStr = mainArr[3];
        pendingStr = mainArr[4];
    }

    @Override
    public int getCount() {
        return mKnowQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mKnowQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Although mViewHolder is a field, it is reset on every call, so it only refers to the
        // holder of the row currently being built.
        mViewHolder = null;

        // A recycled view already carries its holder in the tag set below, so only a freshly
        // inflated view needs a new holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ask_adp_asklist, null);

            mViewHolder = new ViewHolder(convertView);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Kept final so the click listener can capture it. getUserEntity() must not return null,
        // since the avatar, name and click handler all read it.
        final KnowQuestionEntity knowQuestion = (KnowQuestionEntity) getItem(position);

        ViewUtils.setHeadImg(mViewHolder.askCivHead, knowQuestion.getUserEntity().getUserImg());

        // A new listener replaces the previous one on each bind, so a recycled avatar opens the
        // profile of the current row's user, not the earlier one.
        mViewHolder.askCivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(mContext, knowQuestion.getUserEntity().getUserId());
            }
        });

        mViewHolder.askTvName.setText(knowQuestion.getUserEntity().getNickName());
        mViewHolder.askTvTime.setText(DateUtil.getStringByFormat(knowQuestion.getCreateDate(), "yyyy-MM-dd HH:mm"));
        mViewHolder.askTvTitle.setText(knowQuestion.getTitle());
        mViewHolder.askTvRewardnum.setText(String.valueOf(knowQuestion.getGoldCoins()));
        mViewHolder.askTvAnswernum.setText(String.valueOf(knowQuestion.getAnswerTotal()));

        // A status other than SOLVED or PENDING leaves the label's text and colour untouched, so a
        // recycled row keeps whatever the previous row showed.
        if ("SOLVED".equals(knowQuestion.getKnowStatus())) {
            mViewHolder.askTvState.setTextColor(mContext.getResources().getColor(R.color.color_BBBAB5));
            mViewHolder.askTvState.setText(solvedStr);

        } else if ("PENDING".equals(knowQuestion.getKnowStatus())) {
            mViewHolder.askTvState.setTextColor(mContext.getResources().getColor(R.color.color_EE524D));
            mViewHolder.askTvState.setText(pendingStr);
        }

        return convertView;
    }

    /**
     * ButterKnife fills these fields in the constructor, so the row layout must contain every
     * bound id.
     */
    static class ViewHolder {
        @Bind(R.id.ask_civ_head)
        CircleImageView askCivHead;

        @Bind(R.id.ask_tv_name)
        TextView askTvName;

        @Bind(R.id.ask_tv_time)
        TextView askTvTime;

        @Bind(R.id.ask_tv_title)
        TextView askTvTitle;

        @Bind(R.id.ask_tv_reward)
        TextView askTvReward;

        @Bind(R.id.ask_tv_rewardnum)
        TextView askTvRewardnum;

        @Bind(R.id.ask_tv_answer)
        TextView askTvAnswer;

        @Bind(R.id.ask_tv_answernum)
        TextView askTvAnswernum;

        @Bind(R.id.ask_tv_state)
        TextView askTvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
