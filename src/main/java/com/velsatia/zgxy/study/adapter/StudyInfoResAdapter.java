/*
 * Lists the exams and resources of a course, or of a FTFTrainSurveyEntity, as one flat
 * RecyclerView list of StudyInfoEntity rows, where mType selects one of three section headers or
 * three kinds of content row. Header types inflate a header layout bound to TitleViewHolder;
 * content types inflate an item layout bound to ViewHolder, which also takes download progress
 * callbacks. In course mode, a tap on a video row's ring checks the network code and may hand the
 * resource, the whole video list and the holder to DownloadTaskManager. A tap on a row sends its
 * position to the listener from setOnItemClickListener, which must be set before rows are tapped.
 */
package com.velsatia.zgxy.study.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.velsatia.zgxy.core.download.DownloadTaskListener;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseExamEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.FTFTrainSurveyEntity;
import com.velsatia.zgxy.utils.JumpPermissionUtil;
import com.velsatia.zgxy.utils.util.Network;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.RingProgressBar;

import java.util.List;

public class StudyInfoResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private CourseEntity mCourseEntity;
    private FTFTrainSurveyEntity mSurveyEntity;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;
    private List<StudyInfoEntity> mStudyInfoList;
    private List<CourseResEntity> mVideoResList;
    /**
     * True for the course constructor and false for the survey constructor; in survey mode
     * mCourseEntity and mVideoResList stay null and video rows never show the download ring.
     */
    private boolean mIsCourse = true;

    /**
     * These six values are stored in StudyInfoEntity.mType and returned unchanged by
     * getItemViewType, so they double as view types; even values are section headers and odd
     * values are content rows.
     */
    public static final int TYPE_PREXAM_TITLE = 0;
    public static final int TYPE_PREXAM_CONTENT = 1;
    public static final int TYPE_AFEXAM_TITLE = 2;
    public static final int TYPE_AFEXAM_CONTENT = 3;
    public static final int TYPE_RES_TITLE = 4;
    public static final int TYPE_RES_CONENT = 5;

    public StudyInfoResAdapter(Context context, CourseEntity courseEntity, List<StudyInfoEntity> entityList, List<CourseResEntity> resList) {
        mContext = context;
        mCourseEntity = courseEntity;
        mLayoutInflater = LayoutInflater.from(mContext);
        mStudyInfoList = entityList;
        mVideoResList = resList;
        mIsCourse = true;
    }

    public StudyInfoResAdapter(Context context, FTFTrainSurveyEntity surveyEntity, List<StudyInfoEntity> entityList) {
        mContext = context;
        mSurveyEntity = surveyEntity;
        mLayoutInflater = LayoutInflater.from(mContext);
        mStudyInfoList = entityList;
        mIsCourse = false;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Header types share one layout and content types share another, so a holder of either
        // class can be recycled across all three sections.
        if (viewType == TYPE_RES_TITLE || viewType == TYPE_PREXAM_TITLE || viewType == TYPE_AFEXAM_TITLE) {
            view = mLayoutInflater.inflate(R.layout.study_adp_inforestop, null);
            TitleViewHolder holder = new TitleViewHolder(view);
            return holder;
        } else if (viewType == TYPE_RES_CONENT || viewType == TYPE_PREXAM_CONTENT || viewType == TYPE_AFEXAM_CONTENT) {
            view = mLayoutInflater.inflate(R.layout.study_adp_infores, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position and tag are rewritten on every bind because holders are recycled. The
            // shared listeners get only the tapped view and read the row back from its tag.
            viewHolder.position = position;
            viewHolder.studyRl.setTag(viewHolder);
            viewHolder.studyRl.setOnClickListener(itemOnClickListener);
            int type = mStudyInfoList.get(position).mType;
            switch (type) {
                // Pre-exam and after-exam rows are drawn the same way; only their section header
                // differs.
                case TYPE_PREXAM_CONTENT:
                    fillViewByTest(viewHolder, mStudyInfoList.get(position).mCourseExamEntity);
                    break;
                case TYPE_AFEXAM_CONTENT:
                    fillViewByTest(viewHolder, mStudyInfoList.get(position).mCourseExamEntity);
                    break;
                case TYPE_RES_CONENT:
                    fillViewByRes(viewHolder, mStudyInfoList.get(position).mCourseResEntity, position);
                    break;
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            int type = mStudyInfoList.get(position).mType;
            switch (type) {
                case TYPE_PREXAM_TITLE:
                    fillTitleView(titleHolder, R.drawable.study_info_test, R.string.study_info_prtitle);
                    break;
                case TYPE_AFEXAM_TITLE:
                    fillTitleView(titleHolder, R.drawable.study_info_test, R.string.study_info_aftitle);
                    break;
                case TYPE_RES_TITLE:
                    fillTitleView(titleHolder, R.drawable.study_info_res, R.string.study_info_restitle);
                    break;
            }
        }
    }

    private void fillTitleView(TitleViewHolder titleViewHolder, int resId, int titleId) {
        titleViewHolder.studyIvTopimg.setBackgroundResource(resId);
        titleViewHolder.studyTvToptitle.setText(titleId);
    }

    /**
     * Hiding the ring here also clears a ring left visible by a recycled video row.
     */
    private void fillViewByTest(ViewHolder viewHolder, CourseExamEntity chapterEntity) {
        viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
        viewHolder.studyTvTitle.setText(chapterEntity.getModuleName());
        viewHolder.studyPbDownload.setVisibility(View.GONE);
    }

    private void fillViewByRes(ViewHolder viewHolder, CourseResEntity resEntity, int position) {
        viewHolder.studyTvTitle.setText(resEntity.getModuleName());
        // Completed items are shown in red; other items use the title's original colours.
        if (resEntity.getCompletedFlag() == 1) {
            viewHolder.studyTvTitle.setTextColor(mContext.getResources().getColor(R.color.color_FF0000));
        } else {
            // Restoring these colours matters because a recycled holder may still carry the red of
            // a completed row.
            viewHolder.studyTvTitle.setTextColor(viewHolder.defaultTitleColors);
        }
        if ("VIDEO".equals(resEntity.getResType())) {
            viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_video);
            // In survey mode there is no course entity, so video rows stop here without a ring.
            if (!mIsCourse) {
                viewHolder.studyPbDownload.setVisibility(View.GONE);
                return;
            }
            // The ring is hidden when there is no course entity or when the course's allow-download
            // value denies downloads.
            if (mCourseEntity == null || JumpPermissionUtil.isStudyResDownloadDenied(mCourseEntity.getAllowDownload())) {
                viewHolder.studyPbDownload.setVisibility(View.GONE);
            } else {
                viewHolder.studyPbDownload.setVisibility(View.VISIBLE);
                // The holder becomes the ring's tag for taskActionOnClickListener. A new
                // DownloadTaskListener and the manager's current download info for this course and
                // resource are attached on every bind.
                viewHolder.studyPbDownload.setOnClickListener(taskActionOnClickListener);
                viewHolder.studyPbDownload.setTag(viewHolder);
                viewHolder.setDownloadListener(new DownloadTaskListener());

                viewHolder.setDownloadInfo(DownloadTaskManager.getImpl().getResDownloadInfo(mCourseEntity, resEntity));
            }
        } else {
            viewHolder.studyPbDownload.setVisibility(View.GONE);
            viewHolder.studyIvImg.setBackgroundResource(R.drawable.study_info_res_test);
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

    /**
     * Content-row holder; as a DownloadItemViewHolder it receives progress, pause and finish
     * callbacks and swaps the ring drawable to match.
     */
    static class ViewHolder extends DownloadItemViewHolder {
        @Bind(R.id.study_rl)
        RelativeLayout studyRl;
        @Bind(R.id.study_iv_img)
        ImageView studyIvImg;
        @Bind(R.id.study_pb_download)
        RingProgressBar studyPbDownload;
        @Bind(R.id.study_tv_title)
        TextView studyTvTitle;
        /**
         * Captured in the constructor before any bind sets a colour, so it keeps the layout's own
         * title colours.
         */
        ColorStateList defaultTitleColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTitleColors = studyTvTitle.getTextColors();
        }

        private void updateProgress(int progress) {
            // Negative values are raised to 0 and the max is fixed at 100, so the value acts as a
            // percentage. For example, -1 draws an empty ring and 40 draws 40 of 100, while values
            // above 100 pass through unchanged.
            int safeProgress = progress;
            if (progress < 0) {
                safeProgress = 0;
            }

            studyPbDownload.setMax(100);
            studyPbDownload.setProgress(safeProgress);
        }

        @Override
        public void updateDownloadProgress(int progress) {
            updateProgress(progress);

            // While progressing the ring shows study_down_pause, when paused study_down_continue,
            // and on finish study_down_completed; finishing leaves the progress value as it was.
            studyPbDownload.setRingDrawable(R.drawable.study_down_pause);
        }

        @Override
        public void updateDownloadPaused(int progress) {
            updateProgress(progress);

            studyPbDownload.setRingDrawable(R.drawable.study_down_continue);
        }

        @Override
        public void onError() {

        }

        @Override
        public void onFinish() {
            studyPbDownload.setRingDrawable(R.drawable.study_down_completed);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.study_iv_topimg)
        ImageView studyIvTopimg;
        @Bind(R.id.study_tv_toptitle)
        TextView studyTvToptitle;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One row of the list. Title rows use only mType, exam rows read mCourseExamEntity and
     * resource rows read mCourseResEntity. Callers must fill the matching field after
     * construction, because the fill methods dereference it.
     */
    public static class StudyInfoEntity {
        public int mType;
        public CourseExamEntity mCourseExamEntity;
        public CourseResEntity mCourseResEntity;

        public StudyInfoEntity(int type) {
            mType = type;
        }
    }

    /**
     * Asks DownloadTaskManager to remove resource listeners for mVideoResList, the same list
     * passed with every download started here; in survey mode that list is null.
     */
    public void removeResListener() {
        // 移除资源的下载监听器
        DownloadTaskManager.getImpl().removeResListener(mVideoResList);
    }

    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views without a holder tag are ignored. Otherwise the position saved at bind time is
            // sent with a null parent and view and an id of 0, so the listener can rely only on
            // the position argument.
            if (v.getTag() == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) v.getTag();
            mOnItemClickListener.onItemClick(null, null, holder.position, 0);
        }
    };

    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            //当前网络类型
            switch (Network.getConnectedType(mContext)) {
                // For codes 2 and 4, a download starts after a toast only when
                // IMineActionImpl.getWifiState returns false; when it returns true, only the
                // alert_network_mobile_pd toast appears. Code 3 starts the download directly, and
                // any other code shows alert_network_none and downloads nothing.
                case 2:
                case 4:
                    if (!IMineActionImpl.getWifiState(mContext)) {
                        ToastUtil.showToast(StudyInfoResAdapter.this.mContext, R.string.alert_network_mobile_downloading);
                        startDownLoad(v);
                    } else {
                        ToastUtil.showToast(StudyInfoResAdapter.this.mContext, R.string.alert_network_mobile_pd);
                    }
                    break;
                case 3:
                    startDownLoad(v);
                    break;
                default:
                    ToastUtil.showToast(StudyInfoResAdapter.this.mContext, R.string.alert_network_none);
                    break;
            }
        }
    };

    private void startDownLoad(View v) {
        // The tag is the holder set in fillViewByRes, and its saved position picks the resource
        // from mStudyInfoList. The holder itself is handed to the manager along with the course
        // and the whole video list.
        DownloadItemViewHolder viewHolder = (DownloadItemViewHolder) v.getTag();

        DownloadTaskManager.getImpl().download(mCourseEntity, mStudyInfoList.get(viewHolder.position).mCourseResEntity, mVideoResList, viewHolder);
    }
}
