/*
 * Supplies one answer page per question to a ViewPager, building each page's fragment from its
 * question plus three display flags that every page shares. Fragments are cached by position in
 * mFragmentMap, which both getItem and instantiateItem fill, so the map holds each page the pager
 * has created or restored. getUserAnswerParam later walks that map, copies each cached fragment's
 * saved answer onto its question entity and returns how many questions hold at least one non-blank
 * answer. It only sees pages already instantiated, so it reflects just the pages the pager has
 * built by the time it runs.
 */
package com.velsatia.zgxy.examine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.velsatia.zgxy.examine.ExamineTestAnswerFragment;
import com.velsatia.zgxy.model.app.examine.ExamineChopOptionEntity;
import com.velsatia.zgxy.model.app.examine.ExamineQuestionEntity;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExamineTestAnswerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Position-to-fragment cache; keys are pager positions and double as indexes into
     * mExamineTestAnswer, which getUserAnswerParam relies on when it looks up each question.
     */
    private Map<Integer, ExamineTestAnswerFragment> mFragmentMap = new HashMap<>();
    private List<Fragment> fragments;

    private List<ExamineQuestionEntity> mExamineTestAnswer;
    private boolean isShowAnswer;
    private boolean isTest;
    private boolean isSurvey;

    private int mTestTotalCount;

    public ExamineTestAnswerPagerAdapter(FragmentManager fm,
                                         List<ExamineQuestionEntity> examineTestAnswer,
                                         boolean isShowAnswer,
                                         boolean isTest,
                                         boolean isSurvey) {
        super(fm);
        this.mExamineTestAnswer = examineTestAnswer;
        this.isShowAnswer = isShowAnswer;
        this.isTest = isTest;
        this.isSurvey = isSurvey;
    }

    @Override
    public int getCount() {
        return mExamineTestAnswer.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragmentMap.containsKey(position)) {
            return mFragmentMap.get(position);
        } else {
            ExamineTestAnswerFragment fg = ExamineTestAnswerFragment.newInstance(mExamineTestAnswer.get(position), isShowAnswer, isTest, isSurvey);
            mFragmentMap.put(position, fg);
            return fg;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment the FragmentManager already holds without calling
        // getItem, for example after state restore, so recording the returned item here keeps the
        // cache pointing at the live fragment.
        Object item = super.instantiateItem(container, position);
        if (item instanceof ExamineTestAnswerFragment) {
            mFragmentMap.put(position, (ExamineTestAnswerFragment) item);
        }
        return item;
    }

    private ArrayList<Object> userAnswer = new ArrayList<>();
    private ArrayList<Object> TotalHistoryAnswer;
    //历史答案
    private ArrayList<Object> HistoryAnswer;

    /**
     * For question type F, appends size empty strings to the shared userAnswer list and returns
     * that same list object; for any other type the list comes back untouched.
     */
    public ArrayList<Object> getUserAnswer(int size, String questionType) {
        if ("F".equals(questionType)) {
            for (int i = 0; i < size; i++) {
                userAnswer.add("");
            }
        }
        return userAnswer;
    }

    private ArrayList<Object> HistoryAnswerList(ExamineQuestionEntity mExamineTestAnswer) {
        //所有的答案
        List<ExamineChopOptionEntity> optionList = mExamineTestAnswer.getChopOptionList();
        //答案类型
        String questionType = mExamineTestAnswer.getQuestionType();
        HistoryAnswer = getUserAnswer(optionList.size(), questionType);
        switch (questionType) {
            case "F":
                int flag = 0;
                for (ExamineChopOptionEntity chopOpt : optionList) {
                    if (chopOpt.getChopUserAnswer().equals("")) {
                        if (chopOpt != null) {
                            HistoryAnswer.add(flag, chopOpt.getChopUserAnswer());
                        }
                    }
                    flag += 1;
                }
                break;
            case "S":
            case "J":
            case "M":
            case "N":
                for (ExamineChopOptionEntity chopOpt : optionList) {
                    if (chopOpt.isChopChecked()) {
                        HistoryAnswer.add(chopOpt.getChopId());
                    }
                }
                break;
        }
        return HistoryAnswer;
    }

    //获取每道题返回的答案
    public int getUserAnswerParam() {
        // Example: cache keys {0, 2}; page 0 saved ["", "B"], so question 0 is marked correct,
        // receives the list and the count becomes 1; page 2 saved an empty list, so question 2 is
        // marked not correct; both get their position through setNumberTest and 1 is returned.
        int rightNumber = 0;
        Set<Integer> keys = mFragmentMap.keySet();
        for (int key : keys) {
            ExamineTestAnswerFragment examineTestAnswerFragment = this.mFragmentMap.get(key);
            ArrayList<Object> saveUserAnswer = examineTestAnswerFragment.getSaveUserAnswer();
            ExamineQuestionEntity questionEntity = mExamineTestAnswer.get(key);
            // A non-empty list whose entries are all blank still gets stored as the user answer,
            // but the correct flag is left as it was.
            if (saveUserAnswer != null && saveUserAnswer.size() > 0) {
                for (Object a : saveUserAnswer) {
                    if (!StrUtil.isEmpty(a.toString())) {
                        questionEntity.setQuestionCorrect(true);
                        rightNumber++;
                        break;
                    }
                }
                questionEntity.setUserAnswer(saveUserAnswer);
            } else {
                questionEntity.setQuestionCorrect(false);
            }
            questionEntity.setNumberTest(key);
        }
        return rightNumber;
    }
}
