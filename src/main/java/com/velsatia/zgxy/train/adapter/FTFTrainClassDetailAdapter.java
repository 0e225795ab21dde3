/*
 * Pager adapter for a two-tab class detail screen. Position 0 is a schedule fragment and position
 * 1 a resources fragment; each is created once and reused. Tab titles and the page count come from
 * the array passed in. setCourseDetailEntity pushes a detail response into both fragments after
 * getItem has created them.
 */
package com.velsatia.zgxy.train.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.model.api.FTFTrainClassDetailApiResponse;
import com.velsatia.zgxy.train.FTFTrainClassResFragment;
import com.velsatia.zgxy.train.FTFTrainScheduleFragment;
import com.velsatia.zgxy.utils.log.MyLog;

public class FTFTrainClassDetailAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count, but getItem has fragments only for positions 0 and 1
     * and returns null for any other position.
     */
    private String[] tabTitle = new String[]{};
    private FTFTrainClassResFragment mStudyInfoResFragment;
    private FTFTrainScheduleFragment mTrainScheduleFragment;

    public FTFTrainClassDetailAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        try {
            switch (position) {
                case 0:
                    // Caching the instance means repeated getItem calls for a position return the
                    // same fragment, which setCourseDetailEntity relies on to reach the page on
                    // screen.
                    if (mTrainScheduleFragment == null) {
                        mTrainScheduleFragment = new FTFTrainScheduleFragment();
                    }
                    fragment = mTrainScheduleFragment;
                    break;
                case 1:
                    if (mStudyInfoResFragment == null) {
                        mStudyInfoResFragment = new FTFTrainClassResFragment();
                    }
                    fragment = mStudyInfoResFragment;
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            MyLog.e("zh", "exception:" + e.getMessage());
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

    public void setCourseDetailEntity(FTFTrainClassDetailApiResponse courseDetailEntity) {
        if (mStudyInfoResFragment != null) {
            mStudyInfoResFragment.setTrainResOrSurvey(courseDetailEntity);
            mTrainScheduleFragment.setTrainScheduleList(courseDetailEntity.getTraningList());
        }
    }
}
