/*
 * An adapter that shows each TrainingListEntity as a schedule card. onCreateViewHolder inflates
 * train_adp_schedule with the Activity's inflater. onBindViewHolder fetches the entity at the
 * given position and passes it to initializeViews, which formats each field through a string
 * resource and shows or hides the sign icon. The Activity supplies both the inflater and the
 * string formatting, so it must be supplied when the adapter is built.
 */
package com.velsatia.zgxy.train.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.model.app.train.TrainingListEntity;

import java.util.List;

public class TrainScheduleAdapter extends RecyclerView.Adapter {
    private List<TrainingListEntity> list;
    private Activity context;

    public TrainScheduleAdapter(Activity context,List<TrainingListEntity> list){
        this.context = context;
        this.list = list;
    }

    static class TrainViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_theme_schedule)               TextView tvThemeSchedule;
        @Bind(R.id.tv_start_time_schedule)          TextView tvStartTimeSchedule;
        @Bind(R.id.tv_end_time_schedule)            TextView tvEndTimeSchedule;
        @Bind(R.id.tv_teacher_schedule)             TextView tvTeacherSchedule;
        @Bind(R.id.tv_address_schedule)             TextView tvAddressSchedule;
        @Bind(R.id.iv_sign_schedule)                ImageView ivSignSchedule;
        public TrainViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * A null entity returns before any view is touched, so a recycled card keeps the text shown
     * for its previous entity.
     */
    protected void initializeViews(TrainingListEntity content,TrainViewHolder holder,int position){
        if(content==null){
            return;
        }
        // Each getString call inserts one entity value into a format string resource, so the label
        // wording lives in the resources and the data fills the placeholder.
        String tvStr1 = context.getString(R.string.train_schedule_theme, content.getTraningTopic());  // 培训主题
        holder.tvThemeSchedule.setText(tvStr1);
        String tvStr2 = context.getString(R.string.train_schedule_start_time, content.getTraningStartTime());  // 培训开始时间
        holder.tvStartTimeSchedule.setText(tvStr2);
        String tvStr3 = context.getString(R.string.train_schedule_end_time, content.getTraningEndTime());  // 培训结束时间
        holder.tvEndTimeSchedule.setText(tvStr3);
        String tvStr4 = context.getString(R.string.train_schedule_teacher, content.getTeacher());  // 讲师姓名
        holder.tvTeacherSchedule.setText(tvStr4);
        String tvStr5 = context.getString(R.string.train_schedule_address, content.getTraningPlace());  // 培训地点
        holder.tvAddressSchedule.setText(tvStr5);
        // Only a value of exactly 1 shows the sign icon; 0, 2 or any other value hides it with
        // GONE, which also removes its space.
        if(content.getAlreadySign()==1){
            holder.ivSignSchedule.setVisibility(View.VISIBLE);
        }else{
            holder.ivSignSchedule.setVisibility(View.GONE);
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so viewType is not consulted.
        return new TrainViewHolder(context.getLayoutInflater().inflate(R.layout.train_adp_schedule,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to TrainViewHolder holds because onCreateViewHolder creates only that holder
        // type.
        TrainingListEntity content = list.get(position);
        initializeViews(content,(TrainViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
