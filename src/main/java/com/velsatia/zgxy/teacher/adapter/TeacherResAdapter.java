/*
 * Lists teacher course resources in a RecyclerView, one row per CourseResEntity, showing its
 * module name and an icon chosen by resource type. Each bound holder records its position and is
 * set as the tag of its container. One shared click listener reads that tag and reports the
 * position to the AdapterView-style listener given through setOnItemClickListener. The holder also
 * reacts to download callbacks by moving its ring progress bar and swapping its drawable between
 * pause, continue and completed.
 */
package com.velsatia.zgxy.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.core.download.DownloadItemViewHolder;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.utils.widget.RingProgressBar;

import java.util.List;

/**
 * 教师资源
 */
public class TeacherResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Set through setOnItemClickListener; the click handler invokes it directly.
     */
    private android.widget.AdapterView.OnItemClickListener mOnItemClickListener = null;

    /**
     * Only the reference is stored, so getItemCount and binding read the list's current contents.
     */
    List<CourseResEntity> mCourseResEntityList = null;

    public TeacherResAdapter(Context context, List<CourseResEntity> courseResEntityList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mCourseResEntityList = courseResEntityList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so this call applies no layout params from the row's XML
        // root.
        View convertView = mLayoutInflater.inflate(R.layout.study_adp_infores, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The click handler reports this stored position, so it reflects the last bind of this
            // holder.
            viewHolder.position = position;

            viewHolder.studyRl.setTag(viewHolder);
            viewHolder.studyRl.setOnClickListener(itemOnClickListener);
            CourseResEntity res = mCourseResEntityList.get(position);
            fillViewByRes(viewHolder, res, position);
        }
    }

    /**
     * Resource type "VIDEO" gets the video icon, and any other value, including null, gets the
     * test icon. The progress ring is hidden in both cases.
     */
    private void fillViewByRes(ViewHolder holder, CourseResEntity res, int position) {
        holder.studyTvTitle.setText(res.getModuleName());
        holder.studyPbDownload.setVisibility(View.GONE);
        if ("VIDEO".equals(res.getResType())) {
            holder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_video);
        } else {
            holder.studyPbDownload.setVisibility(View.GONE);
            holder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_test);
        }

    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            // Only the position reaches the listener: parent and view are null, and id is 0.
            mOnItemClickListener.onItemClick(null, null, holder.position, 0);
        }
    };

    @Override
    public int getItemCount() {
        return mCourseResEntityList.size();
    }

    static class ViewHolder extends DownloadItemViewHolder {

        @Bind(R.id.study_rl)
        RelativeLayout studyRl;
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_pb_download)
        RingProgressBar studyPbDownload;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Clamps negatives to 0 and fixes the max at 100, so progress reads as a percentage. For
         * example, -5 shows as 0, and 40 fills 40 percent of the ring.
         */
        private void updateProgress(int progress) {
            if (progress < 0) {
                progress = 0;
            }
            studyPbDownload.setMax(100);
            studyPbDownload.setProgress(progress);
        }

        /**
         * While downloading, the ring shows the pause drawable; updateDownloadPaused below shows
         * the continue drawable instead.
         */
        @Override
        public void updateDownloadProgress(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_pause);
        }

        @Override
        public void updateDownloadPaused(int progress) {
            updateProgress(progress);
            studyPbDownload.setRingDrawable(R.drawable.study_down_continue);
        }

        @Override
        public void onFinish() {
            studyPbDownload.setRingDrawable(R.drawable.study_down_completed);
        }

        @Override
        public void onError() {

        }
    }
}
