/*
 * Shows a mixed list of course resources, surveys and course titles in one RecyclerView, all with
 * the same row layout. onBindViewHolder reads each entry's mType and hands the entry's matching
 * object to one of three fill methods, which set the icon, title text, title color and
 * progress-bar visibility. The holder also takes download callbacks that drive its ring progress
 * bar. Row taps go through one shared listener, which reads the holder back from the row's tag and
 * reports its stored position to the OnItemClickListener the caller sets.
 */
package com.velsatia.zgxy.train.adapter;

import android.annotation.SuppressLint;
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
import com.velsatia.zgxy.model.app.study.CourseNameTitle;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainSurveyEntity;
import com.velsatia.zgxy.utils.widget.RingProgressBar;

import java.util.List;

public class FTFTrainClassResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These values go into StudyInfoEntity.mType, are returned by getItemViewType and pick the
     * fill method in onBindViewHolder.
     */
    public static final int TYPE_RES_RES = 0;//课件
    public static final int TYPE_RES_SURVEY = 1;//调查
    public static final int TYPE_RES_TITLE = 2;//标题

    /**
     * Kept as the caller passed it, so the item count and entries follow that list.
     */
    private List<StudyInfoEntity> mStudyInfoList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    private AdapterView.OnItemClickListener mOnItemClickListener = null;

    /**
     * One row; only the entity field matching mType is read, so the others may stay null.
     */
    public static class StudyInfoEntity{
        public CourseNameTitle mCourseNameTitle;

        public CourseResEntity mCourseResEntity;
        public FTFTrainSurveyEntity mSurveyEntity;
        public int mType;
        public StudyInfoEntity(int type){
            mType = type;
        }
    }

    public FTFTrainClassResAdapter(Context ctx, List<StudyInfoEntity> data) {
        mContext = ctx;
        mLayoutInflater = LayoutInflater.from(mContext);
        mStudyInfoList = data;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; viewType is not used here.
        View view = mLayoutInflater.inflate(R.layout.study_adp_infores,null);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(!(holder instanceof ViewHolder))
            return;

        ViewHolder viewHolder = (ViewHolder) holder;
        // Stored so itemOnClickListener can report which row was tapped; rebinding a recycled
        // holder overwrites it.
        viewHolder.position = position;
        viewHolder.studyRl.setTag(viewHolder);
        viewHolder.studyRl.setOnClickListener(itemOnClickListener);

        // An mType other than the three constants fills nothing, so the row keeps whatever an
        // earlier bind put in it.
        switch(mStudyInfoList.get(position).mType){
            case TYPE_RES_RES:
                fillViewByRes(viewHolder,mStudyInfoList.get(position).mCourseResEntity,position);
                break;
            case TYPE_RES_SURVEY:
                fillViewBySurvey(viewHolder,mStudyInfoList.get(position).mSurveyEntity);
                break;
            case TYPE_RES_TITLE:
                fillViewByCourseTitle(viewHolder, mStudyInfoList.get(position).mCourseNameTitle);
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void fillViewBySurvey(ViewHolder holder,FTFTrainSurveyEntity surveyEntity){
        holder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
        holder.studyTvTitle.setText(surveyEntity.getModuleName());
        // The color resource is resolved to a color value before it is set.
        holder.studyTvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        holder.studyPbDownload.setVisibility(View.GONE);
    }

    @SuppressLint("ResourceAsColor")
    private void fillViewByCourseTitle(ViewHolder holder,CourseNameTitle courseTile){
        holder.studyIvImg.setBackgroundResource(R.drawable.study_info_res);
        // No text color is set here, so a recycled row keeps the color its last bind gave it.
        holder.studyTvTitle.setText(courseTile.getTitlename());
        holder.studyPbDownload.setVisibility(View.GONE);
    }

    @SuppressLint("ResourceAsColor")
    private void fillViewByRes(ViewHolder holder,CourseResEntity courseResEntity,int index){
        holder.studyTvTitle.setText(courseResEntity.getModuleName());
        holder.studyTvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        // Completed resources are shown blue: a flag of 1 switches the black set above to
        // color_0079FF, and any other value stays black.
        if (courseResEntity.getCompletedFlag() == 1) {
            holder.studyTvTitle.setTextColor(mContext.getResources().getColor(R.color.color_0079FF));
        }

        holder.studyPbDownload.setVisibility(View.GONE);
                // The literal is the receiver, so a null resource type just falls through to the
                // else branch with the test icon.
                if("VIDEO".equals(courseResEntity.getResType())){
                    holder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_video);
                }else{
                    holder.studyPbDownload.setVisibility(View.GONE);
                    holder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_test);
                }
    }

    @Override
    public int getItemViewType(int position) {
        return mStudyInfoList.get(position).mType;
    }

    @Override
    public int getItemCount() {
        return mStudyInfoList.size();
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
         * Negative values are clamped to 0 and the maximum is fixed at 100, so -5 shows 0 of 100
         * and 42 shows 42 of 100; values above 100 are passed on unchanged.
         */
        private void updateProgress(int progress) {
            if (progress < 0) {
                progress = 0;
            }

            this.studyPbDownload.setMax(100);
            this.studyPbDownload.setProgress(progress);
        }

        @Override
        public void updateDownloadProgress(int progress) {
            updateProgress(progress);

            this.studyPbDownload.setRingDrawable(R.drawable.study_down_pause);
        }

        @Override
        public void updateDownloadPaused(int progress) {
            updateProgress(progress);

            this.studyPbDownload.setRingDrawable(R.drawable.study_down_continue);
        }

        /**
         * Only the ring drawable changes; the last progress value stays.
         */
        @Override
        public void onFinish() {
            this.studyPbDownload.setRingDrawable(R.drawable.study_down_completed);
        }

        @Override
        public void onError() {
        }
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows never tagged by onBindViewHolder are ignored.
            if (v.getTag() == null)
                return;

            ViewHolder holder = (ViewHolder) v.getTag();

            // Parent, view and id are passed as null, null and 0; only the position is meaningful
            // to the receiver, and the listener must have been set before any tap.
            mOnItemClickListener.onItemClick(null,
                    null, holder.position,
                    0);
        }
    };
}
