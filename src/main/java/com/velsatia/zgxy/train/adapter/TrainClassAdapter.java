/*
 * Supplies two tabs of TrainClassListFragment to a ViewPager. The first tab's fragment is created
 * with false and the second with true, and each is built once and then cached in a field. Page
 * titles and the page count both come from the title array passed in.
 */
package com.velsatia.zgxy.train.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.train.TrainClassListFragment;
import com.velsatia.zgxy.utils.log.MyLog;

/**
 * @ClassName: TrainClassAdapter
 * @Description:  培训班
 */
public class TrainClassAdapter extends FragmentPagerAdapter {

    private String[] tabTitle;

    private TrainClassListFragment mStudyReadFragment;
    private TrainClassListFragment mStudyRequiredFragment;


    public TrainClassAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);

        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:

                try {
                    // getCount uses the title array's length, while getItem builds pages only for
                    // positions 0 and 1 and returns null for any other position.
                    if (mStudyReadFragment == null)
                        mStudyReadFragment = TrainClassListFragment.newInstance(false, "");

                    return mStudyReadFragment;
                } catch (Exception e) {
                    MyLog.e("zh", "exception:" + e.getMessage());
                }

                return null;

            case 1:
                if (mStudyRequiredFragment == null)
                    mStudyRequiredFragment = TrainClassListFragment.newInstance(true, "");

                return mStudyRequiredFragment;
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


}
