/*
 * Paged list of tests for project 1. Tapping a row either opens its detail screen or starts the
 * test. Pages are requested through ExamineActionImpl, and each result is written into mListData,
 * which is the same list the adapter displays. Starting a test takes two server calls in order:
 * startTest checks admission, and getAnswerList loads the questions before
 * ExamineTestAnswerActivity opens. The list reloads from page 1 on every resume.
 */
package com.velsatia.zgxy.examine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.bugly.crashreport.inner.InnerAPI;
import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.examine.adapter.NewExamineTestAdapter;
import com.velsatia.zgxy.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestListApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.GetIpUtil;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ExamineListActivity
 * @Description: 考核列表
 *
 */
public class ExamineListActivity extends BaseActivityWithTopList {
    /**
     * Page currently requested. It starts at 1, is reset by refresh and resume, is raised by
     * load-more and is stepped back when a request fails.
     */
    private int page=1;
    private ExamineActionImpl mActionImpl;
    /**
     * Every list request uses this project id.
     */
    final int mProjectId =  1;
    /**
     * The adapter holds this same instance. It is changed in place and then announced with
     * notifyDataSetChanged rather than replaced.
     */
    private List<ExamineTestEntity> mListData;
    private NewExamineTestAdapter mAdapter;
    public static final int RESULT_STATE_CODE = 401;

    @Override
    public void onWidgetClick(View v) {
    }
    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.examine_title);

        initActionImpl();

    }

    /**
     * 初始化presen
     * */
    private void initActionImpl(){
        // Creates the action object, the list and the adapter. The request callbacks use mListData
        // and mAdapter, so these must exist before any response arrives.
        mActionImpl=new ExamineActionImpl(getApplicationContext());
        mListData=new ArrayList<>();
        mLoadMoreListView.setDividerHeight(2);
        mAdapter=new NewExamineTestAdapter(this,mListData);
        mLoadMoreListView.setAdapter(mAdapter);
        // The loading state stays until a successful response leaves at least one row and
        // showContent runs.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so returning from a test or detail screen
        // shows current statuses.
        page=1;
        requestData();
    }
    /**
     * 请求数据
     * */
    private void requestData(){
        // Fallback when no request object exists yet, built from the application context.
        if(mActionImpl==null){
            mActionImpl = new ExamineActionImpl(getApplication());
        }
        // The page number is copied into the action object so this call fetches that page.
        mActionImpl.page=page;
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getExamineTestList(mProjectId, new IApiCallbackListener<ExamineTestListApiResponse>() {
            @Override
            public void onSuccess(ExamineTestListApiResponse response) {
                refreshComplete();
                // A non-zero code leaves the list untouched, but the dialog is still dismissed
                // below.
                if (response.getCode() == 0) {
                    List<ExamineTestEntity> testList=response.getTestList();
                    // Page 1 replaces the rows and later pages append. For example, 10 rows on
                    // page 1 and then 5 on page 2 gives 15 rows.
                    if(page==1){
                        mListData.clear();
                    }
                    if(testList != null && testList.size() > 0){
                        mListData.addAll(testList);
                    }
                    mAdapter.notifyDataSetChanged();
                    refreshComplete();
                    // An empty result does not call showContent, so the earlier loading or empty
                    // state stays visible.
                    if (mListData.size() > 0) {
                        showContent();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Undoing the increment keeps page matching the rows actually shown. Page 1 is
                // never lowered below 1.
                if(page>1){
                    page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        page=1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Page is advanced before the request; a failed request steps it back, so the next
        // load-more asks for the same page again.
        page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that come too quickly after the previous one are ignored.
        if (AppUtil.isFastClick()) {
            return;
        }
        if (mListData.size() > 0) {
            // Only the NOTCOMMIT_TEST status goes through admission. Every other status opens the
            // detail screen with the row's moduleId and examActivityId.
            if( mListData.get(position).getExamStatus().equals("NOTCOMMIT_TEST")){
                requestAccessTest(mListData.get(position).getModuleId());
            } else {
                Intent intent = new Intent(this, ExamineTestDetailActivity.class);
                intent.putExtra("moduleId",mListData.get(position).getModuleId());
                intent.putExtra("examActivityId",mListData.get(position).getExamActivityId());
                startActivity(intent);
            }
        }

    }
    // 考试准入
    private void requestAccessTest(final int mModuleId) {
        // startTest receives the device identification and IP address from GetIpUtil, both read
        // through InnerAPI.context.
        showProgressDialog(R.string.alert_load_ing);
        String identification = GetIpUtil.getInstance().getIdentification(InnerAPI.context);
        String ipAddress = GetIpUtil.getInstance().getIpAddress(InnerAPI.context);
        mActionImpl.startTest(mModuleId, identification, ipAddress,
                new IApiCallbackListener<ExamineStartTestApiResponse>() {

                    @Override
                    public void onSuccess(ExamineStartTestApiResponse response) {
                        // The question list is fetched only when the code is 0, the entity is
                        // present and it allows the test. A refused test shows the server's tip
                        // when the tip is non-empty; in every other case only the dialog is
                        // dismissed.
                        if (response.getCode() == 0) {
                            final ExamineStartTestEntity examActivityEntity = response.getExamActivityEntity();
                            if (examActivityEntity != null) {
                                if (examActivityEntity.isAllowTest()) {
                                    requestTestAnswer(mModuleId, examActivityEntity.getActTestHistoryId(), examActivityEntity);
                                } else {
                                    String tip = examActivityEntity.getTip();
                                    if (!StrUtil.isEmpty(tip)) {
                                        ToastUtil.showToast(getApplicationContext(), tip);
                                    }
                                }
                            }
                        }
                        // The dialog is dismissed here even while getAnswerList may still be
                        // running.
                        dismissDialog();
                    }
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissDialog();
                    }
                });
    }
    private void requestTestAnswer(final int moduleId, final int actTestHistoryId, final ExamineStartTestEntity examActivityEntity){
        // A module id of -1 or a missing entity ends the flow without a request.
        if (moduleId == -1 || examActivityEntity == null){
            return;
        }
        mActionImpl.getAnswerList(moduleId, actTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse response) {

                if (response.getCode() == 0){
                    // isTest is always true here. The full answer response and the admission
                    // entity go to the answer screen as extras.
                    if (examActivityEntity.isAllowTest()){
                        Intent intent = new Intent(getApplicationContext(), ExamineTestAnswerActivity.class);
                        intent.putExtra("isTest", true);
                        intent.putExtra("testAnswer", response);
                        intent.putExtra(AppConstants.ACTIVITY_CONTENT, examActivityEntity);
                        startActivity(intent);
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
    @Override
    protected int getTopBarId() {
        // This screen uses the left-hand top bar layout.
        return R.layout.include_topbar_left;
    }
}
