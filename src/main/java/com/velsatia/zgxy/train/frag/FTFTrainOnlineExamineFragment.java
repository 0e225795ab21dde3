/*
 * Shows a vertical list of exam entries handed in from outside and decides what a tap on each
 * entry opens. initWidget must run before the list is first shown, because it creates the layout
 * manager, the exam action object and the tap listener that every new adapter is given. A tap
 * opens the class test screen, starts an in-progress exam, or opens the exam detail screen.
 * Starting an exam chains two requests: startTest, then getAnswerList with the attempt id from the
 * first reply, and only then opens the answer screen. The list may arrive before or after the view
 * exists; mView decides whether the adapter is built now or later in initData.
 */
package com.velsatia.zgxy.train.frag;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.examine.ExamineTestAnswerActivity;
import com.velsatia.zgxy.examine.ExamineTestDetailActivity;
import com.velsatia.zgxy.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainOnlineExamineAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.GetIpUtil;
import com.velsatia.zgxy.utils.util.StrUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 现场培训实地在线考试
 */
public class FTFTrainOnlineExamineFragment extends BaseFragment {

    /**
     * Filled by the view binder from R.id.recyclerview and set back to null on unbind, so it is
     * only usable between the two.
     */
    @Bind(R.id.recyclerview)
    RecyclerView loadMoreListView;

    private FTFTrainOnlineExamineAdapter mTrainOnlineExamineAdapter;

    /**
     * The list shown on screen and indexed by tap position. It is never null once updateListView
     * or the setter has run.
     */
    private List<ExamineTestEntity> mTrainList;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Built once in initWidget and attached to each new adapter in updateListView. If the adapter
     * were built first, it would be given null here.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /*****考试答题开始*******/
    private ExamineActionImpl mActionImpl;

    /*****考试答题结束*******/

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void initWidget() {
        showContent();

        // One instance serves both requests of the exam start flow.
        mActionImpl = new ExamineActionImpl(getContext());

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        loadMoreListView.setLayoutManager(mLayoutManager);

        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tap position indexes mTrainList directly, so the adapter's rows must follow
                // this list's order. An exam method of 2 is the class test case.
                if (mTrainList.get(i).getExamMethod() == 2) { //课堂测试
                    Intent intent = new Intent(getContext(), FTFTrainClassExamineDetailActivity.class);
                    intent.putExtra("SerializableEntity", (Serializable) mTrainList.get(i));
                    intent.putExtra("isOffineExamine", true); //是否离线考试
                    startActivity(intent);
                } else { //开始、查看考试
                    // getExamStatus must not be null here, because equals is called on it.
                    if (mTrainList.get(i).getExamStatus().equals("NOTCOMMIT_TEST")) { //正在进行的考试点击后进入考试答题
                        // Only the module id is known at this point; the attempt id comes back in
                        // the startTest reply.
                        requestAccessTest(mTrainList.get(i).getModuleId());
                    } else { //进入考试详情页
                        Intent intent = new Intent(getContext(), ExamineTestDetailActivity.class);
                        intent.putExtra("moduleId", mTrainList.get(i).getModuleId());
                        intent.putExtra("examActivityId", mTrainList.get(i).getExamActivityId());
                        startActivity(intent);
                    }
                }
            }
        };
    }

    /********获取考试题目开始*****************/
    private void requestAccessTest(int mModuleId) {
        // Every callback of both requests dismisses this dialog. That includes the success path
        // here, which dismisses it right after handing off to requestTestAnswer.
        showProgressDialog(R.string.alert_load_ing);

        // The device identification and IP address are sent with the start request.
        String mIdentification = GetIpUtil.getInstance().getIdentification(getContext());
        String mIP = GetIpUtil.getInstance().getIpAddress(getContext());

        mActionImpl.startTest(mModuleId, mIdentification, mIP, new IApiCallbackListener<ExamineStartTestApiResponse>() {
            @Override
            public void onSuccess(ExamineStartTestApiResponse data) {
                // A code of 0 counts as success; any other code, or a missing entity, ends with
                // only the dialog being dismissed.
                if (data.getCode() == 0) {
                    if (data.getExamActivityEntity() != null) {
                        if (data.getExamActivityEntity().isAllowTest()) { //允许考试
                            // The reply's test history id becomes the attemptId for fetching the
                            // questions.
                            requestTestAnswer(mModuleId, data.getExamActivityEntity().getActTestHistoryId(), data.getExamActivityEntity());

                        } else { //不允许继续考试
                            String content = data.getExamActivityEntity().getTip();

                            // The tip is shown only when it is not empty; otherwise a refused
                            // start gives no feedback.
                            if (!StrUtil.isEmpty(content)) ToastUtil.showToast(getContext(), content);
                        }
                    }
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String code, String err) {
                dismissDialog();
            }
        });
    }

    private void requestTestAnswer(int moduleId, int attemptId, final ExamineStartTestEntity examActivityEntity) {
        // A module id of -1 or a null entity skips the request and opens nothing.
        if (moduleId == -1 || examActivityEntity == null) return;

        mActionImpl.getAnswerList(moduleId, attemptId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse data) {
                if (data.getCode() == 0) {
                    // Checks isAllowTest again on the same entity that the caller already checked.
                    if (examActivityEntity.isAllowTest()) {
                        Intent intent = new Intent(getContext(), ExamineTestAnswerActivity.class);
                        intent.putExtra("isTest", true);
                        // The whole answer response goes in as one extra, and the start entity
                        // goes under AppConstants.ACTIVITY_CONTENT.
                        intent.putExtra("testAnswer", data);
                        intent.putExtra(AppConstants.ACTIVITY_CONTENT, examActivityEntity);
                        startActivity(intent);
                    }
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String code, String err) {
                dismissDialog();
            }
        });
    }
    /********获取考试题目结束*****************/

    @Override
    public void initData() {
        // Before the view exists there is nothing to attach an adapter to; the setter builds it
        // later once mView is set.
        if (mView == null) return;

        updateListView();
    }

    private void updateListView() {
        // Gives the adapter an empty list when initData runs before any list has been set.
        if (mTrainList == null) mTrainList = new ArrayList<>();

        // A new adapter is built on every update instead of changing the existing one.
        mTrainOnlineExamineAdapter = new FTFTrainOnlineExamineAdapter(getActivity(), mTrainList);
        loadMoreListView.setAdapter(mTrainOnlineExamineAdapter);
        mTrainOnlineExamineAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    public void setTrainOnlineExamineList(List<ExamineTestEntity> mTrainList) {
        // Keeps the caller's list itself rather than a copy, and replaces null with an empty list.
        this.mTrainList = mTrainList == null ? new ArrayList<ExamineTestEntity>() : mTrainList;

        // Without a view the list is only stored here; initData shows it later.
        if (mView != null) {
            updateListView();
        }
    }
}
