/*
 * Supplies AskUserFragment pages for a tab pager, one per searchType entry, with the last position
 * being the page that updateAlreadyData refreshes from AskQuestionActivity.mAlreadyMap. Fragments
 * are cached by position in mFragmentMap. The cache is filled both when getItem creates a fragment
 * and when instantiateItem returns one the FragmentManager already holds, so updateAlreadyData
 * reaches the fragment actually attached.
 */
package com.velsatia.zgxy.ask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.velsatia.zgxy.ask.AskQuestionActivity;
import com.velsatia.zgxy.ask.AskUserFragment;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskUserPagerAdapter extends FragmentPagerAdapter{
    private String[] tabTitle;
    private String[] searchType;
    private Map<Integer,AskUserFragment> mFragmentMap;

    public AskUserPagerAdapter(FragmentManager fm,String[] tabTitle,String[] searchType) {
        super(fm);
        this.tabTitle = tabTitle;
        this.searchType = searchType;

        mFragmentMap = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            AskUserFragment fragment = null;
            if (mFragmentMap.containsKey(position))
                fragment = mFragmentMap.get(position);

            // A position beyond the searchType array leaves fragment null, and null is returned.
            if (fragment == null && position < searchType.length) {
                fragment = AskUserFragment.newInstance(searchType[position]);
                mFragmentMap.put(position, fragment);
            }
            return fragment;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when the code above throws.
        return new Fragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager can return an existing fragment without calling getItem, so
        // recording it here keeps the map pointing at the attached fragment.
        Object item = super.instantiateItem(container, position);
        if (item instanceof AskUserFragment) {
            mFragmentMap.put(position, (AskUserFragment) item);
        }
        return item;
    }

    public void updateAlreadyData(int position){
        if (mFragmentMap.containsKey(position)) {
            AskUserFragment fragment = mFragmentMap.get(position);

            // Only the last position is refreshed. For example, with two tab titles getCount is 3,
            // so only position 2 receives the list.
            if (fragment != null&&position==getCount()-1) {
                Map<Integer,MineRelationEntity> mAlreadyMap = AskQuestionActivity.mAlreadyMap;

                List<MineRelationEntity> mList = new ArrayList<>();
                // Copies the map's values into a new list, so the fragment receives a snapshot
                // rather than the shared map itself.
                for(int i:mAlreadyMap.keySet()){

                    mList.add(mAlreadyMap.get(i));
                }

                fragment.setRelationList(mList);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position< tabTitle.length? tabTitle[position]:"";
    }

    @Override
    public int getCount() {
        // One page more than there are titles, and getPageTitle returns "" for that extra page. A
        // null title array gives zero pages.
        return tabTitle!=null? tabTitle.length+1:0;
    }
}
