/*
 * RecyclerView adapter that shows offline course entries, one row per list element.
 * onCreateViewHolder inflates the row layout with the activity's inflater and wraps it in a
 * TrainViewHolder, whose fields ButterKnife binds. onBindViewHolder passes the element at that
 * position to initializeViews, which formats each value into a string resource and writes it to
 * the row. The adapter reads the caller's list directly, so that list's size drives getItemCount.
 */
package com.velsatia.zgxy.train.adapter;

import android.annotation.SuppressLint;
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
import com.velsatia.zgxy.model.app.train.OfflineCourseListEntity;

import java.util.List;

/**
 * 线下课程适配器
 */
public class FTFTrainAdapter extends RecyclerView.Adapter {

    /**
     * An Activity is needed both for its layout inflater and for formatting string resources.
     */
    private Activity context;

    private List<OfflineCourseListEntity> list;

    private AdapterView.OnItemClickListener mOnItemClickListener = null;

    public FTFTrainAdapter(Activity context, List<OfflineCourseListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("ResourceAsColor")
    protected void initializeViews(OfflineCourseListEntity entity, TrainViewHolder holder, int position) {
        // A null element leaves the recycled row showing whatever it displayed before.
        if (entity != null) {
            // 标题
            String strTheme = context.getString(R.string.train_schedule_theme, entity.getTraningTopic());
            holder.tvThemeSchedule.setText(strTheme);
            // 培训开始时间
            String strStartTime = context.getString(R.string.train_schedule_start_time, entity.getTraningStartTime());
            holder.tvStartTimeSchedule.setText(strStartTime);
            // 培训结束时间
            String strEndTime = context.getString(R.string.train_schedule_end_time, entity.getTraningEndTime());
            holder.tvEndTimeSchedule.setText(strEndTime);
            // 授课老师
            String strTeacher = context.getString(R.string.train_schedule_teacher, entity.getTeacher());
            holder.tvTeacherSchedule.setText(strTeacher);
            // 授课地址
            String strAddress = context.getString(R.string.train_schedule_address, entity.getTraningPlace());
            holder.tvAddressSchedule.setText(strAddress);

            // 隐藏签到按钮
            holder.ivSignSchedule.setVisibility(View.GONE);

            // Stores the holder on its item view, so code that has only the view can get back to
            // the holder.
            holder.itemView.setTag(holder);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        // A null argument is ignored, leaving any earlier listener in place.
        if (mOnItemClickListener != null) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
    }


    static class TrainViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_titile_train)
        TextView tvThemeSchedule;
        @Bind(R.id.tv_starttime_train)
        TextView tvStartTimeSchedule;
        @Bind(R.id.tv_endtime_train)
        TextView tvEndTimeSchedule;
        @Bind(R.id.tv_teacher_train)
        TextView tvTeacherSchedule;
        @Bind(R.id.tv_loc_train)
        TextView tvAddressSchedule;
        @Bind(R.id.iv_sign_schedule)
        ImageView ivSignSchedule;

        public TrainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = context.getLayoutInflater().inflate(R.layout.ftf_train_adp_schedule_new, null);
        RecyclerView.ViewHolder holder = new TrainViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only TrainViewHolder instances;
        // position must lie within the list.
        initializeViews(this.list.get(position), (TrainViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }


}
