/*
 * A RecyclerView adapter that lists StudyInfoEntity rows, each either a course resource or a
 * survey, using the same item layout for both. getItemViewType returns the entry's mType.
 * onBindViewHolder records the position on the holder, tags the row with the holder, and picks
 * fillViewByRes or fillViewBySurvey by that same mType. A tap on the row reaches
 * itemOnClickListener, which reads the holder back from the tag and passes its position to the
 * listener given to setOnItemClickListener. The holder also takes download progress callbacks that
 * drive the ring progress bar.
 */
package com.velsatia.zgxy.train.adapter;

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
import com.velsatia.zgxy.model.app.train.TrainSurveyEntity;
import com.velsatia.zgxy.utils.widget.RingProgressBar;

import java.util.List;

public class TrainClassResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<StudyInfoEntity> mStudyInfoList;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public TrainClassResAdapter(Context context, List<StudyInfoEntity> studyInfoList) {
		super();
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mStudyInfoList = studyInfoList;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * These are the values expected in StudyInfoEntity.mType, which serves as both the view type
	 * and the fill selector.
	 */
	public static final int TYPE_RES_RES = 0;
	public static final int TYPE_RES_SURVEY = 1;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		View view;
		// Every branch inflates study_adp_infores, so rows differ only in what the fill methods
		// write into the views.
		switch (viewType) {
		case TYPE_RES_RES:
			view = mLayoutInflater.inflate(R.layout.study_adp_infores, null);
			holder = new ViewHolder(view);
			break;
		case TYPE_RES_SURVEY:
			view = mLayoutInflater.inflate(R.layout.study_adp_infores, null);
			holder = new ViewHolder(view);
			break;
		default:
			view = mLayoutInflater.inflate(R.layout.study_adp_infores, null);
			holder = new ViewHolder(view);
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ViewHolder) {
			ViewHolder surveyViewHolder = (ViewHolder) holder;
			// The position is saved on the holder so the shared click listener can report it
			// without asking the RecyclerView.
			surveyViewHolder.position = position;
			// The holder is stored as the row's tag because one listener instance serves every row
			// and finds its row only through this tag.
			surveyViewHolder.studyRl.setTag(holder);
			surveyViewHolder.studyRl.setOnClickListener(itemOnClickListener);
			// An mType other than the two constants matches no fill case, so a recycled row keeps
			// the text and icons from its previous binding.
			switch (mStudyInfoList.get(position).mType) {
			case TYPE_RES_RES:
				fillViewByRes((ViewHolder) holder, mStudyInfoList.get(position).mCourseResEntity, position);
				break;
			case TYPE_RES_SURVEY:
				fillViewBySurvey((ViewHolder) holder, mStudyInfoList.get(position).mSurveyEntity);
				break;
			default:
			}
		}
	}

	/**
	 * A survey row gets a fixed icon and the module name, and its progress ring is hidden.
	 */
	private void fillViewBySurvey(ViewHolder holder, TrainSurveyEntity surveyEntity) {
		holder.studyIvImg.setBackgroundResource(R.drawable.study_info_test_res);
		holder.studyTvTitle.setText(surveyEntity.getModuleName());
		holder.studyPbDownload.setVisibility(View.GONE);
	}

	/**
	 * The progress ring starts hidden for every resource. The type check is an exact,
	 * case-sensitive match: "VIDEO" gets the video icon, while "video", any other type, or null
	 * gets the test icon.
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

	@Override
	public int getItemViewType(int position) {
		// This must return the same mType that onBindViewHolder switches on, so view type and fill
		// stay consistent.
		return mStudyInfoList.get(position).mType;
	}

	@Override
	public int getItemCount() {
		return mStudyInfoList.size();
	}

	/**
	 * The holder inherits the download callbacks below and the position field from
	 * DownloadItemViewHolder.
	 */
	static class ViewHolder extends DownloadItemViewHolder {
		@Bind(R.id.study_rl) RelativeLayout studyRl;
		@Bind(R.id.study_iv_img) ImageView studyIvImg;
		@Bind(R.id.study_pb_download) RingProgressBar studyPbDownload;
		@Bind(R.id.study_tv_title) TextView studyTvTitle;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}


		/**
		 * The ring's maximum is reset to 100 on each call, so progress is a percentage. For
		 * example, -5 is clamped to 0 and 42 fills 42 of 100; values above 100 are passed through
		 * unchanged.
		 */
		private void updateProgress(int progress) {
			if (progress < 0) {
				progress = 0;
			}
			studyPbDownload.setMax(100);
			studyPbDownload.setProgress(progress);
		}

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
		public void onError() {

		}

		@Override
		public void onFinish() {
			studyPbDownload.setRingDrawable(R.drawable.study_down_completed);
		}

	}


	/**
	 * A null tag means the view was never bound and the click is ignored. Otherwise only the
	 * position reaches the item listener, with null parent and view and an id of 0.
	 */
	private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() == null) {
				return;
			}
			ViewHolder holderItem = (ViewHolder) v.getTag();
			mOnItemClickListener.onItemClick(null, null, holderItem.position, 0);

		}
	};

	/**
	 * The model for one row. The fill methods read only the entity that matches mType, so the
	 * other entity may stay null.
	 */
	public static class StudyInfoEntity {
		public CourseResEntity mCourseResEntity;
		public TrainSurveyEntity mSurveyEntity;

		public int mType;

		public StudyInfoEntity(int type) {
			mType = type;
		}
	}
}
