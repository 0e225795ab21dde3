/*
 * Shows a grid of per-question results for one test attempt and works in one of two modes set by
 * the intent. If a result response is passed in, the grid is filled from it, and a tap returns the
 * one-based question index to the caller and closes. Otherwise the results are fetched by attempt
 * id. In that mode, a tap fetches the attempt's answers once, caches them in mTestHasAnswer and
 * opens the answer screen at the tapped one-based index.
 */
package com.velsatia.zgxy.examine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.examine.adapter.ExamineTestSearchAdapter;
import com.velsatia.zgxy.model.api.ExamineQuestionResultApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineQuestionResultEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamineTestSearchActivity extends BaseActivityWithTop {

    @Bind(R.id.gv_test_search)
    GridView mGvTestSearch;

    private ExamineTestSearchAdapter mAdapter;
    private List<ExamineQuestionResultEntity> mResultList;
    private ExamineActionImpl mActionImpl;
    private int mActTestHistoryId;
    private int mModuleId;

    /**
     * Non-null only when the caller passed results; it decides which tap behaviour the grid uses.
     */
    private ExamineQuestionResultApiResponse mTestCountQuestion;

    /**
     * Cached after the first successful answer request, so later taps open the answer screen
     * without another request.
     */
    private ExamineTestAnswerApiResponse mTestHasAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_search;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View widget) {}

    @Override
    public void initWidget() {}

    @Override
    public void initData() {
        setTopBarTitle(R.string.examine_search_title);

        mResultList = new ArrayList<ExamineQuestionResultEntity>();
        mAdapter = new ExamineTestSearchAdapter(this, mResultList);
        mGvTestSearch.setAdapter(mAdapter);

        Intent intent = getIntent();
        Serializable result = intent.getSerializableExtra("ExamineQuestionResultApiResponse");
        //如果有统计结果返回，就显示数据显示
        if (result != null && result instanceof ExamineQuestionResultApiResponse) {
            // In this mode mActionImpl and the ids stay unset, so neither request method may run;
            // the tap handler checks mTestCountQuestion first for that reason.
            mTestCountQuestion = (ExamineQuestionResultApiResponse) result;
            mResultList.addAll(mTestCountQuestion.getQuestionResultList());
            mAdapter.notifyDataSetChanged();
        } else {
            //如果没有统计结果返回，就重新请求
            mActTestHistoryId = intent.getIntExtra("actTestHistoryId", -1);
            // A missing moduleId stays -1, and requestTestHasAnswer then returns without doing
            // anything.
            mModuleId = intent.getIntExtra("moduleId", -1);

            mActionImpl = new ExamineActionImpl(getApplicationContext());

            //重新请求数据，刷新显示
            requestData();
        }

        mGvTestSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions are zero-based, and both branches pass on position + 1, so the
                // third cell gives a testIndex of 3.
                if (mTestCountQuestion != null) {
                    //如果有统计结果返回，就是统计数据跳转
                    Intent data = new Intent();
                    //转换为从1开始
                    ++position;
                    data.putExtra("testIndex", position);
                    // Passes the chosen one-based question index back to the caller and closes
                    // this screen.
                    setResult(ExamineTestAnswerActivity.RESULT_STATE_CODE, data);
                    finish();
                } else {
                    //如果没有统计结果返回，就是答案数据跳转
                    if (mTestHasAnswer == null) {
                        //先重新请求答案数据
                        requestTestHasAnswer(position);
                    } else {
                        //答案的数据不为空
                        jumpTestAnswer(position);
                    }
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        // Results are appended rather than replaced; this runs once from initData, while the list
        // is still empty.
        mActionImpl.getTestResultList(mActTestHistoryId, new IApiCallbackListener<ExamineQuestionResultApiResponse>() {
            @Override
            public void onSuccess(ExamineQuestionResultApiResponse result) {
                if (result.getCode() == 0) {
                    mResultList.addAll(result.getQuestionResultList());
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取答案
     */
    private void requestTestHasAnswer(final int position) {
        // 发送网络请求，获取答案列表
        if (mModuleId == -1) {
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        // Answers are fetched for the whole attempt, not for one question; the tapped position
        // only chooses the starting index.
        mActionImpl.getAnswerList(mModuleId, mActTestHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse result) {
                if (result.getCode() == 0) {
                    //重新请求答案成功，就是跳转
                    mTestHasAnswer = result;
                    jumpTestAnswer(position);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
            }
        });
    }

    /**
     * 跳转到答案界面
     */
    private void jumpTestAnswer(final int position) {
        Intent intent = new Intent(getApplicationContext(), ExamineTestAnswerActivity.class);
        intent.putExtra("isTest", false);
        // mTestHasAnswer is non-null on both paths that reach here: the cached branch and the
        // success callback.
        intent.putExtra("testAnswer", mTestHasAnswer);
        intent.putExtra("testIndex", (position + 1));
        startActivity(intent);
    }
}
