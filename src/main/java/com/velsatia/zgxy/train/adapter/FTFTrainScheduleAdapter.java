/*
 * Lists training sessions in a RecyclerView, one row per entry showing topic, start time, end
 * time, teacher and place. onCreateViewHolder inflates the row layout. onBindViewHolder hands the
 * entry at that position to initializeViews, which passes each raw value through its own format
 * string resource before setting it on the matching view. Rows get no click handling.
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
import com.velsatia.zgxy.model.app.train.FTFTrainingListEntity;

import java.util.List;

/**
 * @ClassName: FTFTrainScheduleAdapter
 * @Description: 培训安排列表adapter new
 */
public class FTFTrainScheduleAdapter extends RecyclerView.Adapter {
    private Activity context;
    /**
     * The caller's list reference is kept as is; its size is the row count, and entries are read
     * by position.
     */
    private List<FTFTrainingListEntity> list;

    public FTFTrainScheduleAdapter(Activity context, List<FTFTrainingListEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null entry leaves the recycled row showing the values from its previous binding.
     */
    protected void initializeViews(FTFTrainingListEntity item, TrainViewHolder holder, int position) {
        if (item != null) {

            // 主题
            String theme = item.getTraningTopic();
            // Each value is passed as the single format argument of its own string resource, so
            // each resource supplies the label text. The start and end times are shown exactly as
            // received, with no date reformatting.
            theme = context.getString(R.string.train_schedule_theme, theme);
            holder.tvThemeSchedule.setText(theme);

            // 开始时间
            String startTime = item.getTraningStartTime();
            startTime = context.getString(R.string.train_schedule_start_time, startTime);
            holder.tvStartTimeSchedule.setText(startTime);

            // 结束时间
            String endTime = item.getTraningEndTime();
            endTime = context.getString(R.string.train_schedule_end_time, endTime);
            holder.tvEndTimeSchedule.setText(endTime);

            // 授课老师
            String teacher = item.getTeacher();
            teacher = context.getString(R.string.train_schedule_teacher, teacher);
            holder.tvTeacherSchedule.setText(teacher);

            // 培训地点
            String place = item.getTraningPlace();
            place = context.getString(R.string.train_schedule_address, place);
            holder.tvAddressSchedule.setText(place);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating without a parent drops the XML layout parameters on the row's root view.
        View view = context.getLayoutInflater().inflate(R.layout.ftf_train_adp_schedule_new, null);

        return new TrainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainViewHolder viewHolder = (TrainViewHolder) holder;
        initializeViews(list.get(position), viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they can be used as soon as
     * the holder exists.
     */
    static class TrainViewHolder extends RecyclerView.ViewHolder {
        // 信息布局
        @Bind(R.id.tv_theme_schedule)
        TextView tvThemeSchedule;
        @Bind(R.id.tv_start_time_schedule)
        TextView tvStartTimeSchedule;
        @Bind(R.id.tv_end_time_schedule)
        TextView tvEndTimeSchedule;
        @Bind(R.id.tv_teacher_schedule)
        TextView tvTeacherSchedule;
        @Bind(R.id.tv_address_schedule)
        TextView tvAddressSchedule;
        @Bind(R.id.iv_sign_schedule)
        ImageView ivSignSchedule;


        public TrainViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }
}
