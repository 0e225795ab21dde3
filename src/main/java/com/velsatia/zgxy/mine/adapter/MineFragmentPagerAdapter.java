/*
 * Builds one MineAttentionFragment per tab and caches each in fragmentMap, so repeat getItem calls
 * for a position reuse it. Each fragment gets an empty first argument and the search type at the
 * same index in searchTypes. Titles and the page count come from tabTitle.
 */
package com.velsatia.zgxy.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.mine.frag.MineAttentionFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> searchTypes;
    private String[] tabTitle;
    private Map<Integer, Fragment> fragmentMap;
    public MineFragmentPagerAdapter(FragmentManager fm, String[] tabTitle, List<String> searchTypes) {
        super(fm);
        this.searchTypes = searchTypes;
        this.fragmentMap = new HashMap<>();
        this.tabTitle=tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (fragmentMap.containsKey(position))
            fragment = fragmentMap.get(position);
        // A position with no matching search type yields null. For example, three titles with two
        // types give null at position 2, and that null is not cached.
        if (fragment == null && position < searchTypes.size()) {
            fragment = MineAttentionFragment.newInstance("", searchTypes.get(position));
            fragmentMap.put(position, fragment);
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
