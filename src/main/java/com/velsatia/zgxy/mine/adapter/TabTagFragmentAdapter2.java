/*
 * Pager adapter giving one search page per tag, choosing the kind of page from the search type
 * passed in.
 */
package com.velsatia.zgxy.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsatia.zgxy.mine.frag.MineFindExportFragment;
import com.velsatia.zgxy.mine.frag.MineFindTalentFragment;
import com.velsatia.zgxy.model.app.TagEntity;

import java.util.List;
import java.util.Map;

public class TabTagFragmentAdapter2 extends FragmentPagerAdapter {

    private List<TagEntity> mTabTagList;
    private Map<Integer,Fragment> map;
    private FragmentManager manager;


    /**
     * The tab's search type: TALENT pages list talents, any other lists experts.
     */
    private String mSearchType;

    public TabTagFragmentAdapter2(FragmentManager fm, List<TagEntity> list, String searchType) {
        super(fm);
        this.manager = fm;
        this.mTabTagList = list;
        this.mSearchType = searchType;
    }

    @Override
    public Fragment getItem(int position) {
        if ("TALENT".equals(mSearchType)) {
            // A new fragment is built on every call; only the exact string TALENT picks
            // MineFindTalentFragment, and any other value, null included, picks
            // MineFindExportFragment.
            return MineFindTalentFragment.newInstance(mTabTagList.get(position));
        }
        return MineFindExportFragment.newInstance(mTabTagList.get(position));
    }

    @Override
    public int getCount() {
        // An empty tag list gives zero pages here, unlike TabTagFragmentAdapter, so getItem is
        // never asked for a position with no tag.
        return mTabTagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTabTagList.size() == 0) {
            return "";
        }
        return mTabTagList.get(position).getTagName();
    }
}
