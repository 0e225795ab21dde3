/*
 * Questionnaire list. Tapping a row loads its answer sheet and opens ExamineTestAnswerActivity
 * with the row's position. The page counter lives in ExamineActionImpl.page and is shared by
 * refresh, load-more and the failure rollback. While the view exists, the fragment listens for
 * ExamineUpdateData; for a valid position, the event's status and history id are written into that
 * row in place.
 */
package com.velsatia.zgxy.examine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.examine.adapter.ExamineSurveyAdapter;
import com.velsatia.zgxy.model.api.ExamineSurveyListApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineSurveyEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ExamineUpdateData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问卷调查
 */
public class ExamineSurveyFragment extends BaseFragmentWithList {
    private ExamineActionImpl mActionImpl;
    private List<ExamineSurveyEntity> mSurveyList;
    private ExamineSurveyAdapter mAdapter;

    /**
     * Android needs a public no-argument constructor to recreate the fragment, and newInstance
     * uses it as well.
     */
    public ExamineSurveyFragment() {
    }

    public static ExamineSurveyFragment newInstance(String courseType) {
        ExamineSurveyFragment fragment = new ExamineSurveyFragment();
        Bundle bundle = new Bundle();
        // The course type is carried in the arguments bundle so it survives recreation.
        bundle.putString(AppConstants.INTENT_STUDY_COURSETYPE, courseType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void initData() {
        // Registers for ExamineUpdateData before the list loads. onDestroyView unregisters it.
        registerEventBus();
        showLoading();
        mActionImpl = new ExamineActionImpl(getContext());
        mSurveyList = new ArrayList<>();
        mAdapter = new ExamineSurveyAdapter(getActivity(),mSurveyList);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData(){
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getExamineSurveyList(new IApiCallbackListener<ExamineSurveyListApiResponse>() {
            @Override
            public void onSuccess(ExamineSurveyListApiResponse response) {
                dismissDialog();

                if (response.getCode() == 0) {
                    // Page 1 replaces the rows and later pages are appended to mSurveyList, which
                    // the adapter shares.
                    if (mActionImpl.page == 1){
                        mSurveyList.clear();
                    }

                    List<ExamineSurveyEntity> list = response.getQuestionNaireList();
                    if (list != null && list.size() > 0) {
                        mSurveyList.addAll(list);
                    }

                    // An empty result keeps the empty view; showContent runs only when rows
                    // exist.
                    if (mSurveyList.size() > 0) {
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
                // A failed load-more takes the page back so the next attempt asks for the same
                // page. Page 1 stays at 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Setting the page back to 1 makes the next success clear the old rows.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Page is advanced before requesting and is rolled back if the request fails.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty list has no row to open.
        if (mSurveyList.size() > 0) {
            requestAnswerData(mSurveyList.get(position),position);
        }
    }

    private void requestAnswerData(final ExamineSurveyEntity entity,final int position){
        showProgressDialog(R.string.alert_load_ing);
        // The answer sheet is requested with the row's test id and history id.
        mActionImpl.getSurveyAnswerList(entity.getTestId(),entity.getActTestHistoryId(),
                new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
                    @Override
                    public void onSuccess(ExamineTestAnswerApiResponse response) {
                        dismissDialog();
                        if (response.getCode() == 0){
                            Intent intent = new Intent(getContext(), ExamineTestAnswerActivity.class);
                            // isTest is true only when the row has no history id yet. For example,
                            // id 0 gives true, while id 57 gives false.
                            intent.putExtra("isTest", entity.getActTestHistoryId() == 0);
                            intent.putExtra("isSurvey", true);
                            intent.putExtra("testAnswer", response);
                            // The position travels with the screen, so an ExamineUpdateData
                            // carrying it can find this row again.
                            intent.putExtra("position", position);
                            intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissDialog();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEventUpdate(ExamineUpdateData data){
        int position = data.getPosition();
        int actTestHistoryId = data.getActTestHistoryId();
        // Ignores positions outside the current list and a history id of -1. For example, position
        // 5 is dropped if only 3 rows are loaded.
        if (position < 0 || position >= mSurveyList.size() || actTestHistoryId == -1){
            return;
        }

        // The status and history id are changed in place, so a later tap sends the new history id.
        mSurveyList.get(position).setQnStatus(data.getStatus());
        mSurveyList.get(position).setActTestHistoryId(actTestHistoryId);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initData, so no events reach the
        // fragment once its view is gone.
        unregisterEventBus();
    }
}
