/*
 * Supplies tab pages for finding people. Positions 0 and 1 are NewTabTagFragment2 instances given
 * the SearchType argument EXPERT or TALENT. Position 2 is a MineFindDepartFragment and position 3
 * a MineFindPostFragment. Each page is created on its first request and kept in a field, so later
 * getItem calls for the same position return the same instance. Titles and the page count come
 * from the tabTitle array passed in.
 */
package com.velsatia.zgxy.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.mine.frag.MineFindDepartFragment;
import com.velsatia.zgxy.mine.frag.MineFindPostFragment;
import com.velsatia.zgxy.mine.newmine.NewTabTagFragment2;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

public class MineFindFriendAdapter extends FragmentPagerAdapter {
    private String[] tabTitle;
    private Fragment mContentFragment1;
    private Fragment mContentFragment2;
    private MineFindDepartFragment mMineFindDepartFragment;
    private MineFindPostFragment mMineFindPostFragment;
    private List<TagEntity> mTagList;

    public MineFindFriendAdapter(FragmentManager fm, String[] tabTitle) {
        super(fm);
        this.tabTitle = tabTitle;
        mTagList = new ArrayList<>();
    }
    @Override
    public Fragment getItem(int position) {
        // Starts as null, so any position outside 0 to 3 returns null. An exception while building
        // a page returns null, or the fragment already assigned.
        Fragment fragment = null;
        try {
            switch (position) {
                case 0:
                    if (mContentFragment1 == null) {
                        mContentFragment1 = new NewTabTagFragment2();
                        // The arguments are attached before the fragment is returned to the pager,
                        // so the page can read SearchType from them.
                        Bundle bundle = new Bundle();
                        bundle.putString("SearchType", "EXPERT");
                        mContentFragment1.setArguments(bundle);
                    }
                    fragment = mContentFragment1;
                    break;
                case 1:
                    if (mContentFragment2 == null) {
                        mContentFragment2 = new NewTabTagFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putString("SearchType", "TALENT");
                        mContentFragment2.setArguments(bundle);
                    }
                    fragment = mContentFragment2;
                    break;
                case 2:
                    if(mMineFindDepartFragment==null){
                        mMineFindDepartFragment=new MineFindDepartFragment();
                    }
                    fragment=mMineFindDepartFragment;
                    break;
                case 3:
                    if(mMineFindPostFragment==null){
                        mMineFindPostFragment=new MineFindPostFragment();
                    }
                    fragment=mMineFindPostFragment;
                    break;
            }
        } catch (Exception e) {
            // Only the message is logged, under tag zh, and the stack trace is not passed on.
            String message = e.getMessage();
            MyLog.e("zh", "exception:" + message);
        }
        return fragment;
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
