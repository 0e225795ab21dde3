/*
 * Lists offline exams, one row per OfflineExamineEntity, with topic, start and end time, place and
 * a sign-state icon. Each bind stores the row position in the holder and tags the row view with
 * that holder. A single click listener, attached when a row is created, reads the tag back and
 * passes the position to the OnItemClickListener set through setOnItemClickListener.
 */
package com.velsatia.zgxy.train.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;

import java.util.List;

/**
 * 脱产培训-线下考试
 *
 */
public class FTFTrainOfflineExamineAdapter extends RecyclerView.Adapter {
    private Activity context;
    private List<OfflineExamineEntity> list;

    public FTFTrainOfflineExamineAdapter(Activity context, List<OfflineExamineEntity> list){
        this.context = context;
        this.list = list;
    }

    protected void initializeViews(OfflineExamineEntity object, final TrainViewHolder holder , int position) {
        // A null entry returns before the position and tag are set. A recycled row then reports
        // the position of its earlier entry, and a new row stays untagged and ignores taps.
        if(object == null)
            return;

        holder.position = position;
        holder.tvTitleContent.setText(object.getExamineTopic());//主题
        holder.tvStartTimeSchedule.setText(object.getExamineStartTime());//开始时间
        holder.tvEndTimeSchedule.setText(object.getExamineEndTime());//结束时间
        holder.tvAddressSchedule.setText(object.getExaminePlace());//地址

        // Sign state picks the icon: 1 shows train_sign_icon, 4 shows train_sign_icon_logout, and
        // any other value, such as 0 or 2, hides the icon.
        if(object.getAlreadySign()==1) {
            holder.ivSignSchedule.setVisibility(View.VISIBLE);
            holder.ivSignSchedule.setImageResource(R.drawable.train_sign_icon);
        }else if(object.getAlreadySign()==4){
            holder.ivSignSchedule.setVisibility(View.VISIBLE);
            holder.ivSignSchedule.setImageResource(R.drawable.train_sign_icon_logout);
        }else{
            holder.ivSignSchedule.setVisibility(View.GONE);
        }

        // itemOnClickListener reads this tag; a row without it ignores taps.
        holder.itemView.setTag(holder);
    }

    /**
     * Null until setOnItemClickListener runs; onClick calls it without a check, so it must be set
     * before any tagged row is tapped.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = context.getLayoutInflater().inflate(R.layout.ftf_train_act_offline_examine, null);
        // Attached once per created view. Because each bind refreshes the holder's position, a
        // recycled view reports its current row.
        view.setOnClickListener(itemOnClickListener);
        return new TrainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainViewHolder trainViewHolder = (TrainViewHolder)holder;
        initializeViews(list.get(position), trainViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TrainViewHolder extends RecyclerView.ViewHolder {
        //判断进安装到几条记录
        int position;

        //考试往往时间地点预留，考试时间用考试开始和结束
        @Bind(R.id.tv_titile_train_content_new)
        TextView tvTitleContent;//主题
        @Bind(R.id.tv_starttime_train_content_new)
        TextView tvStartTimeSchedule;//开始时间
        @Bind(R.id.tv_endtime_train_content_new)
        TextView tvEndTimeSchedule;//结束时间
        @Bind(R.id.tv_loc_train_content_new)
        TextView tvAddressSchedule;//地址
        @Bind(R.id.iv_sign_schedule)
        ImageView ivSignSchedule;

        public TrainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null)
                return;

            TrainViewHolder holder = (TrainViewHolder) v.getTag();

            mOnItemClickListener.onItemClick(null,
                    null, holder.position,
                    0);
        }
    };
}
