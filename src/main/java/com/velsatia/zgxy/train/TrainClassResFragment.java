/*
 * Shows a training class's resources, followed by an optional survey or test row, in a
 * RecyclerView. The host passes the class detail response to setTrainResOrSurvey, which turns it
 * into rows. Tapping a resource first saves an attendance record, then opens a video or other
 * viewer; when the fragment resumes, the time studied is reported. Tapping the survey either
 * starts a test and then loads its answers, or loads the answers of an existing history, and then
 * opens ExamineTestAnswerActivity. ExamineUpdateData events keep the survey's history id current.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.bugly.crashreport.inner.InnerAPI;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.core.study.StudyActionImpl;
import com.velsatia.zgxy.examine.ExamineTestAnswerActivity;
import com.velsatia.zgxy.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.api.StudyResAttendanceApiResponse;
import com.velsatia.zgxy.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.model.app.study.CourseEntity;
import com.velsatia.zgxy.model.app.study.CourseResEntity;
import com.velsatia.zgxy.model.app.train.TrainSurveyEntity;
import com.velsatia.zgxy.study.adapter.StudyInfoResAdapter;
import com.velsatia.zgxy.train.adapter.TrainClassResAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.GetIpUtil;
import com.velsatia.zgxy.utils.IntentJumpUtil;
import com.velsatia.zgxy.utils.JumpPermissionUtil;
import com.velsatia.zgxy.utils.eventbus.ExamineUpdateData;
import com.velsatia.zgxy.utils.eventbus.StudyInfoDownloadMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 培训班资源列表
 */
public class TrainClassResFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Package-private so the generated ViewBinder can assign it; cleared again by
	 * ButterKnife.unbind in onDestroyView.
	 */
	@Bind(R.id.recyclerview)
	RecyclerView recyclerview;

	private StudyInfoResAdapter mStudyInfoResAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	/**
	 * Rows in display order: one per resource, then at most one survey row.
	 */
	private List<TrainClassResAdapter.StudyInfoEntity> mTrainList;

	private CourseEntity mCourseEntity;
	private List<CourseResEntity> mResourceEntityList;
	private TrainSurveyEntity mTrainSurveyEntity;
	private int courseId;
	/**
	 * courseId and actAttId are copied from the detail response and sent with the attendance and
	 * study-period calls.
	 */
	private int actAttId;
	private TrainClassResAdapter mTrainResAdapter;
	
	private StudyActionImpl mStudyAction;
	/**
	 * The resource last tapped; the click handler, the attendance callback, startResource and
	 * onResume all use it.
	 */
	private CourseResEntity clickResEntity;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	private TrainClassDetailApiResponse mTrainClassDetailApiResponse;
	private ExamineActionImpl mExamineActionImpl;
	
	public static TrainClassResFragment newInstance( boolean isDownload) {
		TrainClassResFragment f = new TrainClassResFragment();
		Bundle b = new Bundle();
		b.putBoolean("isDownload", isDownload);
		f.setArguments(b);
		return f;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.study_frag_infores1;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		EventBus.getDefault().post(new StudyInfoDownloadMsgEvent(0));
	}

	@Override
	public void initWidget() {
		// Content is shown at once because the rows arrive through setTrainResOrSurvey, not
		// through a request of this fragment.
		showContent();
		mLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerview.setLayoutManager(mLayoutManager);

		// The row types match those built in updateResView.
		mOnItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any row type other than the two handled here does nothing when tapped.
				switch (mTrainList.get(position).mType) {
				case TrainClassResAdapter.TYPE_RES_RES:
					clickResEntity = mTrainList.get(position).mCourseResEntity;
					saveResourceAttendance() ;
					break;
				case TrainClassResAdapter.TYPE_RES_SURVEY:
					TrainSurveyEntity mSurveyEntity = mTrainList.get(position).mSurveyEntity ;
					
					// Entry requires allowEnter to be exactly 1; any other value shows the
					// entity's errorInfo instead.
					if(mSurveyEntity.getAllowEnter() == 1){
						if(mSurveyEntity.getActTestHistoryId() <= 0){			// 表示没有参加考试
							requestAccessTest(mSurveyEntity.getModuleId()) ;
						}else{
							requestAnswerData(mSurveyEntity.getModuleId(), mSurveyEntity.getActTestHistoryId(), null) ;
						}
					} else{
						// 不允许进入时提示错误信息
						ToastUtil.showToast(TrainClassResFragment.this.getContext().getApplicationContext(), mSurveyEntity.getErrorInfo());
					}
					
					break;
				}
			}
		};
		
	}

	
	private void requestAccessTest(int moduleId){

		// Created lazily; requestAnswerData does the same, so either path can run first.
		if(mExamineActionImpl == null){
			mExamineActionImpl = new ExamineActionImpl(this.getContext()) ;
		}
		
		// A module id of -1 returns silently, with no dialog or message.
		if(moduleId != -1){		// -1 表示ID不存在
			showProgressDialog(R.string.alert_load_ing) ;
			mExamineActionImpl.startTest(moduleId, GetIpUtil.getInstance().getIdentification(InnerAPI.context), GetIpUtil.getInstance().getIpAddress(InnerAPI.context), new IApiCallbackListener<ExamineStartTestApiResponse>() {
				
				@Override
				public void onSuccess(ExamineStartTestApiResponse response) {
					// On a nonzero code, a null entity or an empty tip, the dialog just closes and
					// nothing else is shown.
					if(response.getCode() == 0){
						
						ExamineStartTestEntity examActivityEntity = response.getExamActivityEntity() ;
						if(examActivityEntity != null){
							// 是否允许测试
							if(examActivityEntity.isAllowTest()){
								requestAnswerData(examActivityEntity.getModuleId(), examActivityEntity.getActTestHistoryId(), examActivityEntity) ;	// 允许的话去请求数据
							} else{
								String tip = examActivityEntity.getTip() ;
								if(!StrUtil.isEmpty(tip)){
									ToastUtil.showToast(TrainClassResFragment.this.getContext(), tip);
								}
							}
						}
						
					} 
					
					dismissDialog();
				}
				
				@Override
				public void onFailure(String errorCode, String errorMessage) {
					dismissDialog();
				}
			});
			
		}
	}
	
	/**
	 * entity is null when an existing history is being opened, and is passed on unchanged as
	 * ACTIVITY_CONTENT.
	 */
	private void requestAnswerData(int moduleId , int actTestHistoryId , ExamineStartTestEntity entity){
		if (mExamineActionImpl == null) {
			mExamineActionImpl = new ExamineActionImpl(this.getContext());
		}
		
		showProgressDialog(R.string.alert_load_ing) ;
		
		mExamineActionImpl.getAnswerList(moduleId, actTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {

			@Override
			public void onSuccess(ExamineTestAnswerApiResponse response) {
				dismissDialog();
				if (response.getCode() == 0) {
					Intent intent = new Intent(TrainClassResFragment.this.getContext() , ExamineTestAnswerActivity.class);
					// A history id of 0 marks a new test; any other id, for example 12, sends
					// isTest false and adds isSurvey true.
					intent.putExtra("isTest" , actTestHistoryId == 0);
					intent.putExtra("isTrain", true) ;
					intent.putExtra("testAnswer" , response) ;
					intent.putExtra("actTestHistoryId" , actTestHistoryId);
					if(actTestHistoryId != 0){
						intent.putExtra("isSurvey" , true) ;
					}
					intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
					startActivity(intent);
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				dismissDialog();
			}
		}) ;
	}
	
	@Override
	public void initData() {
		mStudyAction = new StudyActionImpl(getContext());
		mTrainList = new ArrayList<TrainClassResAdapter.StudyInfoEntity>() ;
		registerEventBus();
	}
	
	/**
	 * Needs a non-null response, and needs initWidget and initData to have run first, because the
	 * recycler view, the click listener and mTrainList are all used here.
	 */
	public void setTrainResOrSurvey(TrainClassDetailApiResponse mTrainClassDetailApiResponse){
		this.mTrainClassDetailApiResponse = mTrainClassDetailApiResponse ;
		mResourceEntityList = mTrainClassDetailApiResponse.getResourceList() ;
		mTrainSurveyEntity = mTrainClassDetailApiResponse.getSurveyEntity() ;
		courseId = mTrainClassDetailApiResponse.getCourseId() ;
		actAttId = mTrainClassDetailApiResponse.getActAttId() ;
		updateListView() ;
	}
	
	/**
	 * 更新ListView的内容
	 */
	private void updateListView(){
		// A null resource list becomes empty, so the row loop still runs and the survey row can
		// still be added.
		if(mResourceEntityList == null){
			mResourceEntityList = new ArrayList<CourseResEntity>() ;
		}
		// Rows are appended to mTrainList, which is not cleared first, so each call adds to the
		// rows already there.
		updateResView() ;
		
		// A new adapter is created on every call, so the click listener has to be attached again
		// each time.
		mTrainResAdapter = new TrainClassResAdapter(getActivity() , mTrainList) ;
		mTrainResAdapter.setOnItemClickListener(mOnItemClickListener) ;
		recyclerview.setAdapter(mTrainResAdapter) ;
	}

	/**
	 * 将资源和调查转换为列表项
	 */
	private void updateResView(){
		TrainClassResAdapter.StudyInfoEntity entity ;
		for(CourseResEntity item : mResourceEntityList){
			entity = new TrainClassResAdapter.StudyInfoEntity(TrainClassResAdapter.TYPE_RES_RES) ;
			entity.mCourseResEntity = item ;
			mTrainList.add(entity) ;
		}
		
		// The survey row is added only when a survey exists and its moduleId is nonzero; for
		// example, 2 resources plus a survey give 3 rows, with the survey at position 2.
		if(mTrainSurveyEntity != null && mTrainSurveyEntity.getModuleId() != 0){
			entity = new TrainClassResAdapter.StudyInfoEntity(TrainClassResAdapter.TYPE_RES_SURVEY) ;
			entity.mSurveyEntity = mTrainSurveyEntity ;
			mTrainList.add(entity) ;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onWidgetClick(View view) {

	}


	private void saveResourceAttendance(){
		// When entry is refused, a toast is shown and no attendance is saved.
		if(JumpPermissionUtil.isStudyResEnterDenied(clickResEntity.getAllowEnter())){
			ToastUtil.showToast(this.getContext(), R.string.study_res_permission) ;
			return ;
		}
		
		// The dialog opened here is closed by mActionCallbackListener on both success and failure.
		showProgressDialog(R.string.alert_load_ing);
		mStudyAction.saveResourceAttendance(courseId, clickResEntity.getResId(), clickResEntity.getModuleId(), actAttId, mActionCallbackListener) ;
	}
	
	/**
	 * Handles the attendance call that saveResourceAttendance starts for clickResEntity.
	 */
	private IActionCallbackListener<StudyResAttendanceApiResponse> mActionCallbackListener = new IActionCallbackListener<StudyResAttendanceApiResponse>() {
		
		@Override
		public void onSuccess(StudyResAttendanceApiResponse response, Object... object) {
			// The start timestamp is stored before the viewer opens, so onResume has a timestamp
			// when the user comes back.
			clickResEntity.setStartTimestamp(response.getStartTimestamp());
			
			startResource();
			
			dismissDialog();
		}
		
		@Override
		public void onFailure(String errorCode, String errorMessage) {
			dismissDialog();
			ToastUtil.showToast(TrainClassResFragment.this.getContext(), errorMessage);
		}
	};
	private void startResource(){
		// A finished download plays from its local path with the flag true; otherwise the video
		// plays from the remote resPath with false.
		if ("VIDEO".equals(clickResEntity.getResType())) {
			if(DownloadTaskManager.getImpl().isDownloadFinish(this.clickResEntity)) {
				IntentJumpUtil.studyVideoIntent(this.getContext(), clickResEntity.getModuleName(), clickResEntity.getLocalPath(), true);
			} else {
				IntentJumpUtil.studyVideoIntent(getContext(), clickResEntity.getModuleName(), clickResEntity.getResPath(), false);
			}
		} else { 		// 其他类型资源
			// Every type other than "VIDEO" goes to the generic viewer with its type, content and
			// entity.
			IntentJumpUtil.studyResWatchIntent(getActivity(), clickResEntity.getResType(), clickResEntity.getResContent(), clickResEntity);
		}
	}
	
	/**
	 * 更新事件。
	 *  本模块中主要是更新：考试的actTestHistoryId参数，如果非0表示可以直接调出答题的页面
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApiMsgEventUpdate(ExamineUpdateData data){
		int actTestHistoryId = data.getActTestHistoryId() ;
		// -1 is the refresh-only event, which carries no history id.
		if(mTrainSurveyEntity != null && actTestHistoryId != -1){
			// Once a history id above 0 is stored, the next survey tap loads answers directly
			// instead of starting a test.
			mTrainSurveyEntity.setActTestHistoryId(actTestHistoryId) ;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Coming back after opening a resource reports the time studied since its start timestamp;
		// the start timestamp is then cleared, so later resumes do not report again.
		if (clickResEntity != null && clickResEntity.getStartTimestamp() != null) {
			// Both callbacks are empty, so the outcome of the report is ignored and a failed
			// report is not retried.
			mStudyAction.saveStudyPeriod(clickResEntity.getResId(), clickResEntity.getModuleId(), 
					actAttId, clickResEntity.getStartTimestamp(), new IActionCallbackListener() {

				@Override
				public void onSuccess(Object data, Object... object) {}
				
				@Override
				public void onFailure(String errorCode, String errorMessage) {}
			});
			clickResEntity.setStartTimestamp(null);
		}
		// Also closes any dialog still open when the resource screen returns.
		dismissDialog() ;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (mStudyInfoResAdapter != null) {
			mStudyInfoResAdapter.removeResListener();
		}
		// Unbinding runs the ViewBinder's unbind, which sets recyclerview back to null.
		ButterKnife.unbind(this);
		
		// Pairs with registerEventBus in initData.
		unregisterEventBus();
	}

}
