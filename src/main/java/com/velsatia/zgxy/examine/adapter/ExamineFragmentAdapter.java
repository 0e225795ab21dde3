/*
 * Supplies the two tab pages of the examine screen: a test list at position 0 and a survey list at
 * position 1, with page titles and page count both taken from the title array given to the
 * constructor. Each fragment is created on its first request and kept in a field, so later calls
 * for the same position return that same instance. Any other position yields null.
 */
package com.velsatia.zgxy.examine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.examine.ExamineSurveyFragment;
import com.velsatia.zgxy.examine.ExamineTestFragment;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.log.MyLog;

/**
 * 考试、调查 fragment 适配器
 */
public class ExamineFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Gives both the tab titles and the page count, so its length decides how many positions the
     * pager asks for.
     */
    private String[] tabTitle;

    private ExamineTestFragment mExamineTestFragment;
    private ExamineSurveyFragment mExamineSurveyFragment;

    public ExamineFragmentAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for positions other than 0 and 1, and also when creating a fragment throws,
        // because the exception is only logged.
        BaseFragmentWithList fragment = null;
        try {
            switch (position) {
                case 0:
                    // Lazy creation: the first call builds the fragment, and later calls reuse the
                    // cached instance.
                    if (null == mExamineTestFragment) {
                        mExamineTestFragment = ExamineTestFragment.newInstance(AppConstants
                                .INTENT_STUDY_READ);
                    }
                    fragment = mExamineTestFragment;
                    break;
                case 1:
                    if (null == mExamineSurveyFragment) {
                        mExamineSurveyFragment = ExamineSurveyFragment.newInstance
                                (AppConstants.INTENT_STUDY_REQUIRED);
                    }
                    fragment = mExamineSurveyFragment;
                    break;
            }
        } catch (Exception e) {
            MyLog.e("dev", "exception:" + e.getMessage());
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be a valid index into the title array, which holds because getCount
        // returns its length.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }
}
