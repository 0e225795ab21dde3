/*
 * Lists offline training sessions for a sign-in sheet, one row per OfflineCourseListEntity in the
 * caller's list. Each bind formats five string resources with the entity's topic, start and end
 * time, teacher and place. It shows the sign icon only for sessions marked signed.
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
import com.velsatia.zgxy.model.app.train.OfflineCourseListEntity;

import java.util.List;

/**
 * 脱产培训签到表
 */
public class FTFTrainOfflineCourseAdapter extends RecyclerView.Adapter {
    private Activity context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<OfflineCourseListEntity> list;

    public FTFTrainOfflineCourseAdapter(Activity context, List<OfflineCourseListEntity> list){
        this.context = context;
        this.list = list;
    }

    protected void initializeViews(OfflineCourseListEntity object, TrainViewHolder holder ,int position) {
        // A null entry returns at once, so a recycled row keeps the texts and icon state of its
        // previous entry.
        if(object == null)
            return;

        // Each label is a string resource with one format argument, filled by the matching entity
        // value.
        String themeText = context.getString(R.string.train_schedule_theme,object.getTraningTopic());
        holder.tvThemeSchedule.setText(themeText);

        String startTimeText = context.getString(R.string.train_schedule_start_time,object.getTraningStartTime());
        holder.tvStartTimeSchedule.setText(startTimeText);

        String endTimeText = context.getString(R.string.train_schedule_end_time,object.getTraningEndTime());
        holder.tvEndTimeSchedule.setText(endTimeText);

        String teacherText = context.getString(R.string.train_schedule_teacher,object.getTeacher());
        holder.tvTeacherSchedule.setText(teacherText);

        String addressText = context.getString(R.string.train_schedule_address,object.getTraningPlace());
        holder.tvAddressSchedule.setText(addressText);

        // Only a flag of exactly 1 shows the sign icon; 0 or any other value hides it. Both
        // branches set visibility, so a recycled row never keeps the previous entry's state.
        if(object.getAlreadySign()==1) {
            holder.ivSignSchedule.setVisibility(View.VISIBLE);
        }else{
            holder.ivSignSchedule.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = context.getLayoutInflater().inflate(R.layout.ftf_train_act_schedule, null);
        return new TrainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainViewHolder trainViewHolder = (TrainViewHolder)holder;
        // Position indexes the list directly; the holder cast holds because onCreateViewHolder
        // creates only TrainViewHolder.
        initializeViews(list.get(position), trainViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TrainViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_theme_schedule)
        TextView tvThemeSchedule;//主题
        @Bind(R.id.tv_start_time_schedule)
        TextView tvStartTimeSchedule;//开始时间
        @Bind(R.id.tv_end_time_schedule)
        TextView tvEndTimeSchedule;//结束时间
        @Bind(R.id.tv_teacher_schedule)
        TextView tvTeacherSchedule;//讲师
        @Bind(R.id.tv_address_schedule)
        TextView tvAddressSchedule;//地址
        @Bind(R.id.iv_sign_schedule)
        ImageView ivSignSchedule;

        public TrainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
