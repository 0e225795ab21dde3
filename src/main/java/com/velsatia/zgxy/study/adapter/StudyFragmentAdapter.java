/*
 * Supplies the pages of a tabbed pager. Positions 0 to 2 give course list fragments created with
 * the read, required and recommended intent constants, and position 3 gives the catalog list
 * fragment. Each fragment is created on first request and kept in a field, so later calls for the
 * same position return the same instance. The page count and titles come from the tabTitle array
 * passed in. A failure while creating a fragment is logged and, like any position outside 0 to 3,
 * yields null.
 */
package com.velsatia.zgxy.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.study.StudyCatalogListFragment;
import com.velsatia.zgxy.study.StudyCourseListFragment;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.log.MyLog;

public class StudyFragmentAdapter extends FragmentPagerAdapter {

    private StudyCourseListFragment mStudyReadFragment;//阅读
    private StudyCourseListFragment mStudyRequiredFragment;//必修
    private StudyCourseListFragment mStudyRecommendFragment;//推荐
    private StudyCatalogListFragment mStudyCatalogFragment;//科目
    /**
     * getCount returns this array's length, while getItem only has fragments for positions 0 to 3.
     */
    private String[] tabTitle;

    public StudyFragmentAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }


    @Override
    public Fragment getItem(int position) {

        // Never assigned, so it is returned as null whenever no case returns a fragment.
        BaseFragment baseFragment = null;

        switch (position) {

            case 0: //阅读

                try {
                    if (mStudyReadFragment == null)
                        mStudyReadFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_READ);
                    return mStudyReadFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;

            case 1: //必修
                try {
                    if (mStudyRequiredFragment == null)
                        mStudyRequiredFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_REQUIRED);
                    return mStudyRequiredFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;

            case 2: //推荐
                try {
                    if (mStudyRecommendFragment == null)
                        mStudyRecommendFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_RECOMMED);
                    return mStudyRecommendFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;
            case 3: //科目
                try {
                    if (mStudyCatalogFragment == null)
                        mStudyCatalogFragment = new StudyCatalogListFragment();
                    return mStudyCatalogFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;
        }

        return baseFragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at position straight from tabTitle, in the same order as the fragments
        // in getItem.
        return tabTitle[position];
    }


    @Override
    public int getCount() {
        return tabTitle.length;
    }
}
