/*
 * Feeds two detail tabs to a ViewPager: position 0 holds a TrainClassResFragment and position 1 a
 * TrainScheduleFragment. Each fragment is created on first request and cached. Titles and page
 * count come from the title array. When detail data arrives, setCourseDetailEntity pushes it into
 * the cached fragments.
 */
package com.velsatia.zgxy.train.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgxy.train.TrainClassResFragment;
import com.velsatia.zgxy.train.TrainScheduleFragment;
import com.velsatia.zgxy.utils.log.MyLog;

/**
 * @ClassName: TrainClassDetailAdapter
 * @Description:  培训班详情
 */
public class TrainClassDetailAdapter extends FragmentPagerAdapter {

    private String[] tabTitle;

    /**
     * Cached so that repeated getItem calls and setCourseDetailEntity all reach the same fragment
     * instances.
     */
    private TrainClassResFragment mStudyInfoResFragment;
    private TrainScheduleFragment mTrainScheduleFragment;

    public TrainClassDetailAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);

        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 or 1 falls through and yields null.
        switch (position) {
            case 0: // 相关资料

                try {
                    if (mStudyInfoResFragment == null)
                        mStudyInfoResFragment = new TrainClassResFragment();

                    return mStudyInfoResFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }

                return null;

            case 1: // 培训安排
                try {
                    if (mTrainScheduleFragment == null)
                        mTrainScheduleFragment = new TrainScheduleFragment();

                    return mTrainScheduleFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }

                return null;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }


    /**
     * 把详情数据交给相关资料和培训安排页
     */
    public void setCourseDetailEntity(TrainClassDetailApiResponse classDetailApiResponse) {

        if (mStudyInfoResFragment != null) {
            // 相关资料
            mStudyInfoResFragment.setTrainResOrSurvey(classDetailApiResponse);

            // 培训安排
            mTrainScheduleFragment.setTrainScheduleList(classDetailApiResponse.getTraningList());

        }

    }


}
