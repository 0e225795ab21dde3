/*
 * Base pager adapter that turns a list of tags into one page per tag, leaving subclasses to build
 * each page in getTagFragment. Fragments built for a real tag are cached by position in a map.
 * Pages moving in and out are shown and hidden through their own transactions on the same
 * FragmentManager. An empty tag list still yields a single untitled page built with a null tag.
 */
package com.velsatia.zgxy.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.utils.log.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TabTagFragmentAdapter extends FragmentPagerAdapter {

    private List<TagEntity> mTabTagList;
    private FragmentManager manager;
    /**
     * Position-to-fragment cache; only pages built from a real tag are put here, and destroyItem
     * looks pages up in it to hide them.
     */
    private Map<Integer, Fragment> map;

    public TabTagFragmentAdapter(FragmentManager fm, List<TagEntity> list) {
        super(fm);
        this.manager = fm;
        this.mTabTagList = list;
        map = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A cached position returns the same fragment instance every time instead of asking the
        // subclass again.
        if (map.containsKey(position)) {
            fragment = map.get(position);
        } else {
            if (mTabTagList.size() > 0) {
                fragment = getTagFragment(position, mTabTagList.get(position));
                map.put(position, fragment);
            } else {
                // With no tags there is a single page, and getTagFragment gets a null tag; that
                // fragment is not cached, so every call builds a new one.
                fragment = getTagFragment(position, null);
            }
        }
        MyLog.d(fragment);
        return fragment;
    }

    public abstract Fragment getTagFragment(int position, TagEntity tagEntity);

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        Fragment fragment = null;
        if (object != null && object instanceof Fragment) {
            fragment = (Fragment) object;
        }
        // Each instantiated page gets its own show transaction, committed at once.
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the cached fragment rather than removing it, so it stays in the FragmentManager;
        // the page built for an empty list is not in the map and is left alone.
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = map.get(position);
        if (fragment != null) {
            transaction.hide(fragment).commit();
        }
    }

    @Override
    public int getCount() {
        // Never reports fewer than one page: 0 tags give 1, 3 tags give 3.
        return mTabTagList.size() == 0 ? 1 : mTabTagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Matches the single page of an empty list with an empty title.
        if (mTabTagList.size() == 0) {
            return "";
        }
        return mTabTagList.get(position).getTagName();
    }
}
