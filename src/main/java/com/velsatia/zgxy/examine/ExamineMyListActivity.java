/*
 * Paged list of the user's own tests, reached through getExamineMyTestList for project 1. Tapping
 * a row follows the same steps as the general test list: rows whose status is not yet committed go
 * through startTest admission and then getAnswerList before ExamineTestAnswerActivity opens, while
 * all other rows open ExamineTestDetailActivity. The page counter and mListData are shared between
 * the request callbacks and the adapter.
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

public class ExamineMyListActivity extends BaseActivityWithTopList {
    /**
     * The 1-based page sent with the next request. Failures step it back.
     */
    private int page=1;
    private ExamineActionImpl mActionImpl;
    /**
     * The project id sent with each list request is fixed at 1.
     */
    final int mProjectId =  1;
    /**
     * The adapter displays this list directly. It is filled in place and never reassigned after
     * initActionImpl.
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
        setTopBarTitle(R.string.myexamine_title);

        initActionImpl();

    }

    /**
     * 初始化presen
     * */
    private void initActionImpl(){
        // Creates the request object, the backing list and the adapter. All three must exist
        // before any response reaches the callbacks in requestData.
        mActionImpl=new ExamineActionImpl(getApplicationContext());
        mListData=new ArrayList<>();
        mLoadMoreListView.setDividerHeight(2);
        mAdapter=new NewExamineTestAdapter(this,mListData);
        mLoadMoreListView.setAdapter(mAdapter);
        // The loading view stays until a response brings at least one row.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so statuses changed in a test or detail screen show up; the
        // list is reloaded from the first page.
        page=1;
        requestData();
    }
    /**
     * 请求数据
     * */
    private void requestData(){
        // Rebuilds the action object from the application context if it is still missing.
        if(mActionImpl==null){
            mActionImpl = new ExamineActionImpl(getApplication());
        }
        // The action object reads the page from its own field, so it is set before every call.
        mActionImpl.page=page;
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getExamineMyTestList(mProjectId, new IApiCallbackListener<ExamineTestListApiResponse>() {
            @Override
            public void onSuccess(ExamineTestListApiResponse response) {
                refreshComplete();
                // On a non-zero code the rows are kept and only the dialog closes.
                if (response.getCode() == 0) {
                    List<ExamineTestEntity> testList=response.getTestList();
                    // A first-page result clears the old rows, and any other page is appended. For
                    // example, 8 rows with page 2 adding 8 more shows 16 rows.
                    if(page==1){
                        mListData.clear();
                    }
                    if(testList != null && testList.size() > 0){
                        mListData.addAll(testList);
                    }
                    mAdapter.notifyDataSetChanged();
                    refreshComplete();
                    // With no rows at all, showContent is skipped and the loading or empty view
                    // remains.
                    if (mListData.size() > 0) {
                        showContent();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Stepping back keeps the counter in step with the loaded pages. Page 1 stays at
                // 1.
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
        // Page is advanced before the request and stepped back if the request fails.
        page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated quick taps are dropped.
        if (AppUtil.isFastClick()) {
            return;
        }
        if (mListData.size() > 0) {
            // A status of NOTCOMMIT_TEST starts admission. Any other status shows the detail
            // screen for that module and exam activity.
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
        // The device identification and IP address sent to startTest come from GetIpUtil, using
        // InnerAPI.context.
        showProgressDialog(R.string.alert_load_ing);
        String identification = GetIpUtil.getInstance().getIdentification(InnerAPI.context);
        String ipAddress = GetIpUtil.getInstance().getIpAddress(InnerAPI.context);
        mActionImpl.startTest(mModuleId, identification, ipAddress,
                new IApiCallbackListener<ExamineStartTestApiResponse>() {

                    @Override
                    public void onSuccess(ExamineStartTestApiResponse response) {
                        // The questions are requested only when the code is 0 and the returned
                        // entity exists and allows the test. Otherwise the server's tip is shown
                        // if it is not empty.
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
                        // This dismissal runs once startTest answers, whether or not getAnswerList
                        // was started.
                        dismissDialog();
                    }
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        dismissDialog();
                    }
                });
    }
    private void requestTestAnswer(final int moduleId, final int actTestHistoryId, final ExamineStartTestEntity examActivityEntity){
        // Returns without a request when the module id is -1 or the entity is null.
        if (moduleId == -1 || examActivityEntity == null){
            return;
        }
        mActionImpl.getAnswerList(moduleId, actTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse response) {

                if (response.getCode() == 0){
                    // Opens the answer screen as a test, passing the answer response and the
                    // admission entity.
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
        // This screen uses the right-hand top bar layout.
        return R.layout.include_topbar_right;
    }
}
