/*
 * Supplies the question-list tabs: positions 0 to 4 each map to an AskListFragment for one list
 * type code. Each fragment is created on first request and kept in its own field, so later calls
 * for the same position return the same instance. Titles and page count both come from the array
 * passed to the constructor.
 */
package com.velsatia.zgxy.ask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.ask.AskListFragment;
import com.velsatia.zgxy.utils.log.MyLog;

/**
 * 问答列表TabFragment adapter
 */

public class AskFragmentAdapter extends FragmentPagerAdapter {
    private String[] tabTitle;
    private AskListFragment mAskListFragment;
    private AskListFragment mAskMineAskFragment;
    private AskListFragment mAskResolvedFragment;
    private AskListFragment mAskMineAnswerFragment;
    private AskListFragment mAskNotResolvedListFragment;

    public AskFragmentAdapter(FragmentManager fm, String[] tabs) {
        super(fm);
        tabTitle = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for a position outside 0 to 4, or if creating the fragment throws.
        Fragment fragment = null;

        try {
            switch (position) {
                case 0: // 最新提问 ALL
                    if (mAskListFragment == null) {
                        mAskListFragment = AskListFragment.newInstance("ALL");
                    }
                    fragment = mAskListFragment;
                    break;
                case 1: // 我的提问 MYPROVIDE
                    if (mAskMineAskFragment == null) {
                        mAskMineAskFragment = AskListFragment.newInstance("MYPROVIDE");
                    }
                    fragment = mAskMineAskFragment;
                    break;
                case 2: // 我的回答MYANSWER
                    if (mAskMineAnswerFragment == null) {
                        mAskMineAnswerFragment = AskListFragment.newInstance("MYANSWER");
                    }
                    fragment = mAskMineAnswerFragment;
                    break;
                case 3: // 已解决SOLVED
                    if (mAskResolvedFragment == null) {
                        mAskResolvedFragment = AskListFragment.newInstance("SOLVED");
                    }
                    fragment = mAskResolvedFragment;
                    break;
                case 4: // 未解决 PENDING
                    if (mAskNotResolvedListFragment == null) {
                        mAskNotResolvedListFragment = AskListFragment.newInstance("PENDING");
                    }
                    fragment = mAskNotResolvedListFragment;
                    break;
            }
        } catch (Exception e) {
            // The exception is only logged, and getItem then returns null.
            MyLog.e("zh", "exception:" + e.getMessage());
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the constructor's array directly, so a position at or past its length throws.
        return tabTitle[position];
    }

    @Override
    public int getCount() {
        // With more than five titles, positions 5 and up get a tab, but getItem returns null for
        // them.
        return tabTitle.length;
    }
}
