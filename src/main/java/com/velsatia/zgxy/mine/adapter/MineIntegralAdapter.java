/*
 * Feeds a list with one row per ranking entry, showing rank, avatar, name and total points.
 * getView inflates mine_adp_integral only when no recycled row is passed, and stores a
 * ButterKnife-bound ViewHolder in that row's tag. initializeViews then fills the holder from the
 * entry at the same position. The first three positions get their own badge background in place of
 * a rank number.
 */
package com.velsatia.zgxy.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.imageload.ImageLoad;
import com.velsatia.zgxy.model.app.mine.RankListEntity;
import com.velsatia.zgxy.utils.widget.CircleImageView;

import java.util.List;

public class MineIntegralAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept as the reference passed in; getCount and getItem read it on every call, so it must not
     * be null.
     */
    private List<RankListEntity> mRankList;

    public MineIntegralAdapter(Context context, List<RankListEntity> mRankList) {
        this.context = context;
        // Built once from the context, so every getView call reuses the same inflater.
        this.layoutInflater = LayoutInflater.from(context);// 更加目标listView指定的控件导入布局
        this.mRankList = mRankList;
    }

    @Override
    public int getCount() {
        return mRankList.size();
    }

    @Override
    public RankListEntity getItem(int position) {
        return mRankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than any field of the
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created and tagged only for a fresh row; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached to the list here.
            convertView = this.layoutInflater.inflate(R.layout.mine_adp_integral, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        RankListEntity entity = getItem(position);
        // Because rows are recycled, initializeViews must set every one of the four views for the
        // new entry, which it does.
        initializeViews(position, entity, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(int position, RankListEntity entity, ViewHolder holder) {

        String rankIntegral = String.valueOf(entity.getRanking());
        // Chooses by list position, not by getRanking. Positions 0, 1 and 2 show the rank1, rank2
        // and rank3 backgrounds with empty text. Any later position, for example 4, shows the
        // rank_bj background with the ranking number as its text. Every branch sets a background,
        // so a recycled row never keeps an old badge.
        switch (position) {
            case 0:
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank1);
                rankIntegral = "";
                break;
            case 1:
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank2);
                rankIntegral = "";
                break;
            case 2:
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank3);
                rankIntegral = "";
                break;
            default:
                holder.tvRankIntegral.setBackgroundResource(R.drawable.mine_integral_rank_bj);
                break;
        }

        // The avatar is loaded from the entry's image value, with head_img passed as both of the
        // drawable arguments.
        ImageLoad.getInstance().displayImage(context, holder.civHeadIntegral,
                entity.getImg(), R.drawable.head_img, R.drawable.head_img);

        holder.tvNameIntegral.setText(entity.getName());
        holder.tvCountIntegral.setText(String.valueOf(entity.getTotalIntegral()));
        // The rank text is set last, after the switch has decided whether it stays as the number
        // or becomes empty.
        holder.tvRankIntegral.setText(rankIntegral);
    }

    static class ViewHolder {
        @Bind(R.id.tv_rank_integral)
        TextView tvRankIntegral;

        @Bind(R.id.civ_head_integral)
        CircleImageView civHeadIntegral;

        @Bind(R.id.tv_name_integral)
        TextView tvNameIntegral;

        @Bind(R.id.tv_count_integral)
        TextView tvCountIntegral;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
