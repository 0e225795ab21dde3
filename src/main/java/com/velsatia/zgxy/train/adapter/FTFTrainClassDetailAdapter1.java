/*
 * Pager adapter for a five-tab class detail screen that maps positions 0 to 4 to five distinct
 * fragments. Each fragment is created on first request and kept in a field, so later getItem calls
 * and setCourseDetailEntity reach the same instance. Titles and the page count come from the array
 * given to the constructor. setCourseDetailEntity splits one FTFTrainClassDetail1ApiResponse into
 * its parts and hands each part to the matching fragment, provided that fragment has already been
 * created.
 */
package com.velsatia.zgxy.train.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.model.api.FTFTrainClassDetail1ApiResponse;
import com.velsatia.zgxy.train.FTFTrainClassResFragment1;
import com.velsatia.zgxy.train.frag.FTFTrainDetailFragment;
import com.velsatia.zgxy.train.frag.FTFTrainFragment;
import com.velsatia.zgxy.train.frag.FTFTrainOfflineExamineFragment;
import com.velsatia.zgxy.train.frag.FTFTrainOnlineExamineFragment;
import com.velsatia.zgxy.utils.log.MyLog;

public class FTFTrainClassDetailAdapter1 extends FragmentPagerAdapter {

    /**
     * The array length is the page count; positions beyond 4 fall to the default branch, and
     * getItem returns null for them.
     */
    private String[] tabTitle = new String[]{};
    private FTFTrainClassResFragment1 mStudyInfoResFragment;
    private FTFTrainDetailFragment mFTFTrainDetailFragment;
    private FTFTrainFragment mFTFtrainFragment;
    private FTFTrainOnlineExamineFragment mFTFTrainOnlineExamineFragment;
    private FTFTrainOfflineExamineFragment mFTFTrainOfflineExamineFragment;

    public FTFTrainClassDetailAdapter1(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Position order must match the title array; for example, tabTitle[2] labels the page
        // holding mFTFtrainFragment.
        switch (position) {
            case 0:
                try {
                    if (mFTFTrainDetailFragment == null) {
                        mFTFTrainDetailFragment = new FTFTrainDetailFragment();
                    }
                    fragment = mFTFTrainDetailFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }
                break;
            case 1:
                if (mStudyInfoResFragment == null) {
                    mStudyInfoResFragment = new FTFTrainClassResFragment1();
                }
                fragment = mStudyInfoResFragment;
                break;
            case 2:
                if (mFTFtrainFragment == null) {
                    mFTFtrainFragment = new FTFTrainFragment();
                }
                fragment = mFTFtrainFragment;
                break;
            case 3:
                if (mFTFTrainOnlineExamineFragment == null) {
                    mFTFTrainOnlineExamineFragment = new FTFTrainOnlineExamineFragment();
                }
                fragment = mFTFTrainOnlineExamineFragment;
                break;
            case 4:
                if (mFTFTrainOfflineExamineFragment == null) {
                    mFTFTrainOfflineExamineFragment = new FTFTrainOfflineExamineFragment();
                }
                fragment = mFTFTrainOfflineExamineFragment;
                break;

            default:
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        return tabTitle[pos];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    public void setCourseDetailEntity(FTFTrainClassDetail1ApiResponse courseDetailEntity) {
        // Each fragment is checked on its own because getItem may have created only some of them.
        // A fragment not yet created receives nothing here, so data sent before its first getItem
        // call is not delivered to it later.
        if (mStudyInfoResFragment != null) {
            mStudyInfoResFragment.setTrainResOrSurvey(courseDetailEntity);
        }
        if (mFTFTrainDetailFragment != null) {
            mFTFTrainDetailFragment.setTrainDetailList(courseDetailEntity.getDetailEntity());
        }
        if (mFTFtrainFragment != null) {
            mFTFtrainFragment.setTrainOfflineCourseList(courseDetailEntity.getOfflineCourseList());
        }
        if (mFTFTrainOnlineExamineFragment != null) {
            mFTFTrainOnlineExamineFragment.setTrainOnlineExamineList(courseDetailEntity.getOnlineExamineList());
        }
        if (mFTFTrainOfflineExamineFragment != null) {
            // The offline exam list is passed through setTrainOfflineCourseList on the offline
            // exam fragment.
            mFTFTrainOfflineExamineFragment.setTrainOfflineCourseList(courseDetailEntity.getOfflineExamineList());
        }
    }
}
