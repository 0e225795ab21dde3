/*
 * Shows one row per PushMessageEntity in the push message center list, by overriding the
 * BaseListAdapter hooks for the layout, the holder and the filling of a row. The holder's five
 * views are bound with ButterKnife when it is created. initializeViews picks the row's title and
 * icon from a one-letter message group, then fills the date, the content line and an unread count
 * badge.
 */
package com.velsatia.zgxy.push.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.push.PushMessageEntity;

import java.util.List;

public class PushMessageCenterAdapter extends BaseListAdapter<PushMessageEntity> {

    public PushMessageCenterAdapter(Context context, List<PushMessageEntity> pushMessageList) {
        super(context, pushMessageList);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(PushMessageEntity item, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Zero means no group matched; Android resource ids are never zero, so titleResId doubles
        // as the match flag checked below.
        int titleResId = 0, imgResId = 0;
        // Six group codes are mapped; any other code leaves the title and icon views untouched. A
        // null group throws NullPointerException from the string switch.
        switch (item.getMessageGroup()) {
            case "I":
                titleResId = R.string.push_announce_title;
                imgResId = R.drawable.push_announce;
                break;

            case "T":
                titleResId = R.string.push_test_title;
                imgResId = R.drawable.push_test;
                break;

            case "C":
                titleResId = R.string.push_study_title;
                imgResId = R.drawable.push_study;
                break;

            case "Q":
                titleResId = R.string.push_survey_title;
                imgResId = R.drawable.push_survey;
                break;

            case "S":
                titleResId = R.string.push_mall_title;
                imgResId = R.drawable.push_integral_mall;
                break;

            case "M":
                titleResId = R.string.push_circle_title;
                imgResId = R.drawable.push_circle;
                break;
        }

        if (titleResId != 0) {
            viewHolder.tvPushTitle.setText(titleResId);
            viewHolder.ivPushImg.setImageResource(imgResId);
        }

        viewHolder.tvPushDate.setText(item.getCreateTime());
        // The content line shows the entity's title, while the title view above shows the fixed
        // group title.
        viewHolder.tvPushContent.setText(item.getTitle());

        // A positive count shows the badge: 5 shows as "5", 12 shows as "12+" (the real count with
        // a plus added, not "9+"); zero or less hides it with GONE, so it takes no space.
        int messageTotal = item.getMessageTotal();
        if (messageTotal > 0) {
            viewHolder.tvPushNumber.setVisibility(View.VISIBLE);

            String docName;
            if (messageTotal > 9) docName = messageTotal + "+";
            else docName = Integer.toString(messageTotal);

            viewHolder.tvPushNumber.setText(docName);
        } else viewHolder.tvPushNumber.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.push_adp_center;
    }

    /**
     * Holds the five row views; the constructor fills them from the row's view through
     * ButterKnife.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_push_title)
        TextView tvPushTitle;
        @Bind(R.id.tv_push_content)
        TextView tvPushContent;
        @Bind(R.id.tv_push_date)
        TextView tvPushDate;
        @Bind(R.id.iv_push_img)
        ImageView ivPushImg;

        @Bind(R.id.tv_push_number)
        TextView tvPushNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
