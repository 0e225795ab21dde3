/*
 * Shows one exam question as a list. A header holds the HTML question text and an optional
 * right/wrong marker, ExamineTestAnswerAdapter supplies the options, and footers hold a text
 * answer box for type "Q" questions and the correct answer. newInstance packs the question and
 * three flags into the arguments; initData reads them, builds the adapter and the header, and the
 * header posts a handler message whose handling adds the footers, attaches the adapter and only
 * then fills the option list. Typed text goes straight into the entity's user-answer list, while
 * getSaveUserAnswer returns the adapter's list.
 */
package com.velsatia.zgxy.examine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.examine.adapter.ExamineTestAnswerAdapter;
import com.velsatia.zgxy.model.app.examine.ExamineChopOptionEntity;
import com.velsatia.zgxy.model.app.examine.ExamineQuestionEntity;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.widget.MerchantWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc:考试答案Fragment
 */

public class ExamineTestAnswerFragment extends BaseFragment {
    /**
     * Set only when the arguments carry an ExamineQuestionEntity; every view builder and the
     * handler read it without a null check.
     */
    private ExamineQuestionEntity mQuestionEntity;
    private ExamineTestAnswerAdapter mAdapter;
    @Bind(R.id.lv_content_examine)
    ListView mLvContentExamine;
    /**
     * Kept as a field so onVisible and onInvisible can resume and pause the header's web view; it
     * stays null until initData builds the header.
     */
    TestTitleViewHolder viewHolder;
    ArrayList<ExamineChopOptionEntity> mChopOptionList;
    private boolean isShowAnswer;//是否显示正确答案
    private boolean isTest;//是否答题
    private boolean isSurvey;//是否为调查问卷

    /**
     * 考试Fragment
     *
     * @param entity
     * @param isShowAnswer 是否显示正确答案
     * @param isTest       是否答题
     * @param isSurvey     是否为调查问卷
     */
    public static ExamineTestAnswerFragment newInstance(ExamineQuestionEntity entity, boolean isShowAnswer,
                                                        boolean isTest, boolean isSurvey) {

        ExamineTestAnswerFragment fragment = new ExamineTestAnswerFragment();

        // These keys must match the ones initData reads back.
        Bundle args = new Bundle();
        args.putSerializable("ExamineQuestionEntity", entity);
        args.putBoolean("isShowAnswer", isShowAnswer);
        args.putBoolean("isTest", isTest);
        args.putBoolean("isSurvey", isSurvey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examine_frag_test_answer;
    }

    @Override
    public void initWidget() {
        showContent();
        mLvContentExamine.setDividerHeight(0);
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        Serializable serializable = bundle.getSerializable("ExamineQuestionEntity");

        // A missing flag defaults to true, so a fragment built without newInstance shows the
        // answer, allows editing and acts as a survey.
        isShowAnswer = bundle.getBoolean("isShowAnswer", true);
        isTest = bundle.getBoolean("isTest", true);
        isSurvey = bundle.getBoolean("isSurvey", true);

        // On a missing or wrong-typed entity the method stops here: no adapter or header is made,
        // the list stays empty and getSaveUserAnswer returns null.
        if (!(serializable instanceof ExamineQuestionEntity)) {
            return;
        }

        mQuestionEntity = (ExamineQuestionEntity) serializable;

        mChopOptionList = new ArrayList<>();
        // The adapter is given the still-empty mChopOptionList; the handler fills this same list
        // later, so replacing the list instead of adding to it would cut the adapter off from the
        // options.
        mAdapter = new ExamineTestAnswerAdapter(this, mChopOptionList, mQuestionEntity, isSurvey);
        mAdapter.setEditAnswer(isTest);
        mLvContentExamine.addHeaderView(getTestTitleView());

    }

    /**
     * Receives the message queued by getTestTitleView. Footers are added before setAdapter so the
     * ListView wraps the adapter with them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The null check skips the work if the list view has already been unbound by the time
            // the queued message runs.
            if (msg.what == 1 && mLvContentExamine != null) {
                // 添加文字题输入框
                if ("Q".equals(mQuestionEntity.getQuestionType())) {
                    mLvContentExamine.addFooterView(getWordOption());
                }
                // 添加正确答案
                if (isShowAnswer) {
                    mLvContentExamine.addFooterView(getShowTrueAnswer());
                }
                mLvContentExamine.setAdapter(mAdapter);
                // Options are added after the adapter is attached, so notifyDataSetChanged is
                // needed to show them.
                mChopOptionList.addAll(mQuestionEntity.getChopOptionList());
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private View getTestTitleView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.examine_test_header, null, false);
        viewHolder = new TestTitleViewHolder(view);

        // The message is queued, not handled here, so the footers and adapter are attached in a
        // later pass, after the header has been returned and added.
        handler.sendEmptyMessage(1);
        if (isShowAnswer) {//显示答题结果
            viewHolder.ivTestStatus.setVisibility(View.VISIBLE);
            // The selected state carries isQuestionCorrect, so the image's selected and unselected
            // looks mark right and wrong.
            viewHolder.ivTestStatus.setSelected(mQuestionEntity.isQuestionCorrect());
        }
        viewHolder.csvTestTitle.loadHtml(mQuestionEntity.getQuestionText());
        return view;
    }

    static class TestTitleViewHolder {
        @Bind(R.id.csv_test_title)
        MerchantWebView csvTestTitle;
        @Bind(R.id.iv_test_status)
        ImageView ivTestStatus;

        TestTitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The web view follows the fragment's visibility: it resumes when shown and pauses when
        // hidden. The null checks cover calls made before initData has built the header.
        if (viewHolder != null && viewHolder.csvTestTitle != null) {
            viewHolder.csvTestTitle.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (viewHolder != null && viewHolder.csvTestTitle != null) {
            viewHolder.csvTestTitle.onPause();
        }
    }

    private View getWordOption() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.examine_exam_word, null, false);
        final WordViewHolder viewHolder = new WordViewHolder(view);
        if (isTest) {//答题时，可输入答案
            // Assumes the entity returns a non-null list. Its first entry, if any, fills the box,
            // and the watcher below rewrites it.
            final ArrayList userAnswer = mQuestionEntity.getUserAnswer();
            if (userAnswer.size() > 0) {
                viewHolder.etTestWord.setText(userAnswer.get(0).toString());
            }
            viewHolder.etTestWord.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Removes every double and single quote, then trims. For example, typing into
                    // the box until it reads 'ab"c ' leaves "abc" with the cursor at the end.
                    // Because of the trim, a trailing space is removed as soon as it is typed.
                    String contents = viewHolder.etTestWord.getText().toString();
                    Pattern p = Pattern.compile("[\"']");
                    Matcher m = p.matcher(contents);
                    contents = m.replaceAll("").trim();//去除引号并去掉首尾空白
                    // setText fires this watcher again; on that second pass the text is already
                    // clean, so the check fails and the calls do not repeat without end.
                    if (!viewHolder.etTestWord.getText().toString().equals(contents)) {
                        viewHolder.etTestWord.setText(contents);
                        viewHolder.etTestWord.setSelection(contents.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // userAnswer is the list from the entity, so the typed text becomes its single
                    // entry in place. The field is read rather than s: after the quotes are
                    // stripped, the outer call still hands over the text as typed.
                    userAnswer.clear();
                    userAnswer.add(viewHolder.etTestWord.getText().toString());
                    MyLog.e("文字体的答案：" + s.toString());
                }
            });

        } else {
            // When answering is off, the stored answer text is shown and the box cannot take
            // focus, so it cannot be edited.
            viewHolder.etTestWord.setText(mQuestionEntity.getUserAnswerText());
            viewHolder.etTestWord.setFocusable(false);
        }
        return view;
    }


    static class WordViewHolder {

        @Bind(R.id.et_test_qaetid)
        EditText etTestWord;

        WordViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private View getShowTrueAnswer() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.examine_test_footer, null, false);
        TrueAnswerViewHolder holder = new TrueAnswerViewHolder(view);
        String answer = mQuestionEntity.getTrueAnswer();
        String tip = getResources().getString(R.string.examine_answer_true, answer);

        // The tip is split at tip.length() - answer.length(), which assumes the formatted resource
        // ends with the answer. For example, "Correct answer: B" (17 chars) with answer "B" gives
        // a label span over 0–16 and an answer span over 16–17.
        SpannableString spannablseString = new SpannableString(tip);
        final ForegroundColorSpan spanTip = new ForegroundColorSpan(ColorArgbConstants.COLOR_323232);
        final ForegroundColorSpan spanAnswer = new ForegroundColorSpan(ColorArgbConstants.COLOR_666666);
        // EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take that span's colour.
        spannablseString.setSpan(spanTip, 0, tip.length() - answer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannablseString.setSpan(spanAnswer, tip.length() - answer.length(), tip.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.tvTestTrueAnswer.setText(spannablseString);
        return view;
    }

    static class TrueAnswerViewHolder {
        @Bind(R.id.tv_test_true_answer)
        TextView tvTestTrueAnswer;

        TrueAnswerViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the adapter's own list of answers, or null when initData stopped early and no
     * adapter exists.
     */
    public ArrayList<Object> getSaveUserAnswer() {
        if (mAdapter != null) {
            return mAdapter.getSaveUserAnswerList();
        }
        return null;
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
