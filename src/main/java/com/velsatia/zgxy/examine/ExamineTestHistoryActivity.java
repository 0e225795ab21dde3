/*
 * Shows a paged list of past attempts at one test, above a header with the final score, a pass or
 * fail hint, the scoring-policy label and an animated ring. initData reads the module and attempt
 * ids from the intent, attaches an adapter over the shared mHistoryList and requests page 1.
 * onRefresh and onLoadMore set page before each request. Every successful response rebuilds the
 * header through initHeader and adds its entries to the list. The ring is animated by a runnable
 * that posts an EventBus event every 20 ms. A main-thread subscriber draws each step and schedules
 * the next one until the total is passed. Tapping a submitted attempt that is not being assessed
 * fetches its answers and opens the answer screen.
 */
package com.velsatia.zgxy.examine;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.examine.ExamineActionImpl;
import com.velsatia.zgxy.examine.adapter.ExamineTestHistoryAdapter;
import com.velsatia.zgxy.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgxy.model.api.ExamineTestHistoryApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineResultEntity;
import com.velsatia.zgxy.model.app.examine.ExamineResultHistoryEntity;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.eventbus.ExamineProgressEvent;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测试历史记录界面
 */
public class ExamineTestHistoryActivity extends BaseActivityWithTopList implements AdapterView.OnItemClickListener {
    /**
     * -1 means the extra was absent; requestData skips the network call only when both ids are -1.
     */
    private int mModuleId = -1;
    private int mActTestAttId = -1;

    private ExamineActionImpl mActionImpl;
    private List<ExamineResultHistoryEntity> mHistoryList;
    private ExamineTestHistoryAdapter mAdapter;

    @Bind(R.id.tv_score_type)
    TextView tvScoreType;
    @Bind(R.id.tv_final_score)
    TextView tvFinalScore;
    @Bind(R.id.tv_hint_score)
    TextView tvHintScore;
    @Bind(R.id.pb_test_score)
    RingProgressBar pbTestScore;

    /**
     * Ring values are percentages of the test's full score: the animation stops at the total and
     * turns green at the pass value.
     */
    private int mTotalProgress;
    /**
     * Raised by 2 on each tick by ProgressRunnable and compared against mTotalProgress by the
     * subscriber to decide when to stop.
     */
    private int mCurrentProgress;
    private int mFinalScore;
    private int mPassProgress;

    /**
     * One runnable is reused for every tick, so removeCallbacks with this reference cancels the
     * pending tick.
     */
    private ProgressRunnable mRunnable;

    /**
     * One-based page number; page 1 replaces the list and later pages append to it.
     */
    private int page = 1;

    @Override
    public void initData() {
        // Paired with unregisterEventBus in onDestroy; it comes before requestData so the progress
        // events started by initHeader have a subscriber.
        registerEventBus();
        setTopBarTitle(R.string.examine_history_title);
        mModuleId = getIntent().getIntExtra("moduleId", -1);
        mActTestAttId = getIntent().getIntExtra("actTestAttId", -1);

        mActionImpl = new ExamineActionImpl(getApplicationContext());

        mHistoryList = new ArrayList<ExamineResultHistoryEntity>();

        // The adapter holds the same list instance, so clear or addAll on mHistoryList followed by
        // notifyDataSetChanged refreshes the rows.
        mAdapter = new ExamineTestHistoryAdapter(getApplicationContext(), mHistoryList);
        mLoadMoreListView.setAdapter(mAdapter);

        mLoadMoreListView.setBackgroundResource(R.color.color_FFFFFF);

        requestData();

        mLoadMoreListView.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_history;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    private void requestData() {
        // With neither id there is nothing to query, but refreshComplete is still called so the
        // list's refresh state ends.
        if (mModuleId == -1 && mActTestAttId == -1) {
            refreshComplete();
            return;
        }
        showProgressDialog(R.string.alert_load_ing);

        // The page is set as a field on the action object rather than passed as an argument, so it
        // must be assigned right before each call.
        mActionImpl.page = page;

        mActionImpl.getTestHistoryList(mModuleId, mActTestAttId, new IApiCallbackListener<ExamineTestHistoryApiResponse>() {
            @Override
            public void onSuccess(ExamineTestHistoryApiResponse response) {
                refreshComplete();
                // A non-zero code leaves the list unchanged; the dialog is still dismissed below.
                if (response.getCode() == 0) {
                    // Only the first page replaces existing rows; a load-more at page 3, for
                    // example, keeps the rows of pages 1 and 2 and appends.
                    if (page == 1) {
                        mHistoryList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Runs for every successful page, including load-more, so each response resets
                    // the ring to 0 and animates it again when the score is positive.
                    initHeader(response.getExamResultEntity());
                    List<ExamineResultHistoryEntity> list = response.getHistoryList();
                    // A null or empty page adds nothing and does not call showContent.
                    if (list != null && list.size() > 0) {
                        mHistoryList.addAll(list);
                        showContent();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
                refreshComplete();
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initHeader(ExamineResultEntity entity) {
        if (entity == null) {
            return;
        }
        // Rounds to the nearest integer with halves going to the even neighbour, so 72.5 gives 72
        // and 73.5 gives 74; the pass check below uses this rounded value.
        mFinalScore = (int) Math.rint(entity.getFinalScore());
        // Starts in the red not-passed style; the ring animation redraws it in green once the
        // progress reaches the pass mark.
        setFinalScore(mFinalScore, false);
        if (mFinalScore >= entity.getPassingScore()) {
            tvHintScore.setText(R.string.examine_test_pass);
        } else {
            tvHintScore.setText(R.string.examine_test_not_pass);
        }
        //绘制圆形进度
        if (entity.getScore() > 0) {
            // Percent of the full score, truncated: a final score of 72 out of 90 gives 80, and a
            // passing score of 54 out of 90 gives 60.
            mTotalProgress = (int) (entity.getFinalScore() * 100.0 / entity.getScore());
            mPassProgress = (int) (entity.getPassingScore() * 100.0 / entity.getScore());
            pbTestScore.setProgress(0);
            mCurrentProgress = 0;

            mRunnable = new ProgressRunnable();
            // The first tick runs after 20 ms, and each later tick is scheduled by the event
            // subscriber.
            handler.postDelayed(mRunnable, 20);
        }

        //设置得分类型
        int resModeId = 0;
        // Codes other than F, L, M and A leave resModeId at 0, so the label keeps its previous
        // text.
        switch (entity.getScorePolicy()) {
            case "F":
                resModeId = R.string.examine_result_mode_F;
                break;
            case "L":
                resModeId = R.string.examine_result_mode_L;
                break;
            case "M":
                resModeId = R.string.examine_result_mode_M;
                break;
            case "A":
                resModeId = R.string.examine_result_mode_A;
                break;
        }
        if (resModeId != 0) {
            tvScoreType.setText(resModeId);
        }
    }

    /**
     * 设置得分
     * @param score
     * @param isPass
     */
    private void setFinalScore(int score, boolean isPass) {
        // The spans assume the formatted text begins with the score: the first scoreStr.length()
        // characters get 28sp and the pass or fail colour, and the rest get 20sp.
        String scoreStr = Integer.toString(score);
        String basestr = getString(R.string.examine_final_score, String.valueOf(score));
        SpannableString span = new SpannableString(basestr);
        // Any exception from building the spans is logged, and the view keeps its earlier text.
        try {
            span.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.style_text_size_28sp), 0, scoreStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isPass) {
                span.setSpan(new ForegroundColorSpan(ColorArgbConstants.COLOR_46BC62), 0, scoreStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(ColorArgbConstants.COLOR_EE524D), 0, scoreStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            span.setSpan(new TextAppearanceSpan(getApplicationContext(),
                    R.style.style_text_size_20sp), scoreStr.length(), span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFinalScore.setText(span, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            MyLog.e(e);
            e.printStackTrace();
        }
    }

    //用来绘制进度的Runnable
    class ProgressRunnable implements Runnable {

        /**
         * A single event object is reused for every tick; only its progress value changes.
         */
        private ExamineProgressEvent event;

        public ProgressRunnable() {
            event = new ExamineProgressEvent(mCurrentProgress);
        }

        @Override
        public void run() {
            // Each tick adds 2 percent, so at 20 ms per tick, reaching 80 takes 40 ticks, about
            // 0.8 s.
            mCurrentProgress += 2;
            event.setProgress(mCurrentProgress);
            // Posting an event instead of touching the view directly sends each update through the
            // MAIN-thread subscriber below.
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProgressEventMain(ExamineProgressEvent event) {
        // Stops once the progress passes the total and shows the exact total: with a total of 81,
        // the tick at 80 is drawn, the next tick reaches 82 and 81 is shown.
        if (mCurrentProgress > mTotalProgress) {
            pbTestScore.setProgress(mTotalProgress);
            handler.removeCallbacks(mRunnable);
        } else {
            pbTestScore.setProgress(event.getProgress());
            // Reaching the pass percentage turns the ring green and redraws the score in green,
            // and this repeats on every later tick.
            if (event.getProgress() >= mPassProgress) {
                pbTestScore.setCricleProgressColor(ColorArgbConstants.COLOR_46BC62);
                setFinalScore(mFinalScore, true);
            }
            // Rescheduling here rather than in run means each tick is posted only after the
            // previous update has been handled.
            handler.postDelayed(mRunnable, 20);
        }
        MyLog.a("当前进度：" + event.getProgress() + "  总进度 = " + mTotalProgress);
    }


    /**
     * Created as the activity is constructed on the main thread, so the posted runnable runs on
     * that thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows take the first list positions, so taps on them are ignored and other
        // positions are shifted by the header count; with one header, position 3 maps to entry 2.
        if (position < mLoadMoreListView.getHeaderViewsCount()) {
            return;
        }
        ExamineResultHistoryEntity entity = mHistoryList.get(position - mLoadMoreListView.getHeaderViewsCount());
        // Attempts marked ASSESSING, or with isSubmit 0, only show a toast and request no answers.
        if ("ASSESSING".equals(entity.getHistoryStatus())) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_examine_assessing);
            return;
        }
        if (entity.getIsSubmit() == 0) {
            ToastUtil.showToast(getApplicationContext(), R.string.hint_examine_not_submit);
            return;
        }

        //跳转到答案界面
        int testHistoryId = entity.getActTestHistoryId();
        requestTestHasAnswer(testHistoryId);
    }

    /**
     * 获取答案
     */
    private void requestTestHasAnswer(int testHistoryId) {
        // 发送网络请求，获取答案列表
        if (mModuleId == -1) {
            return;
        }
        // Reached only when a module id exists; without one, the tap does nothing.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAnswerList(mModuleId, testHistoryId, new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
            @Override
            public void onSuccess(ExamineTestAnswerApiResponse result) {
                // The answer screen opens only for code 0; other codes and failures just close the
                // dialog.
                if (result.getCode() == 0) {
                    // 有数据就跳转到答案界面
                    jumpTestAnswer(result);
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
    private void jumpTestAnswer(ExamineTestAnswerApiResponse result) {
        Intent intent = new Intent(getApplicationContext(), ExamineTestAnswerActivity.class);
        // isTest is false here, and the whole response object is passed as an extra, which
        // compiles only because the response type is Serializable or Parcelable.
        intent.putExtra("isTest", false);
        intent.putExtra("testAnswer", result);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the success handler clear the list before adding rows.
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and lowered again if the request fails.
        page++;
        requestData();
    }
}
