/*
 * Shows a friends screen: a tab strip over a ViewPager with three pages, plus a search icon in the
 * top bar. The icon opens SearchModuleActivity in person-search mode. initWidget sets up the top
 * bar. initData builds the pages through initPageView, which uses the bound pager and strip
 * fields, so they must already be bound when it runs. Tab titles come from string resources. Page
 * tags come from a fixed list of three strings given to MineFragmentPagerAdapter in the same order
 * as the titles.
 */
package com.velsatia.zgxy.mine.newmine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.mine.adapter.MineFragmentPagerAdapter;
import com.velsatia.zgxy.mine.frag.MineAttentionFragment;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineMyFriendActivity extends BaseActivityWithTop {

    @Bind(R.id.vp_content_top_train)
    ViewPager mVpContentTrain;
    @Bind(R.id.tab_pager_top_train)
    PagerSlidingTabStrip mTabPagerTrain;

    private MineFragmentPagerAdapter mAdapter;

    private List<Fragment> mFragmentList;
    /**
     * Holds the same three tags in the same order as the tab titles built in initPageView, so
     * entry i of each describes page i.
     */
    private ArrayList<String> mFragmentTags;

    @Override
    protected int getLayoutId() {
        return R.layout.newmine_act_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        // Tapping the first right-hand top-bar icon starts the search screen and passes the person
        // search type under the search-type extra key.
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startActivity(new Intent(MineMyFriendActivity.this, SearchModuleActivity.class).
                        putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_PERSON));
            }
        };
    }

    @Override
    public void initWidget() {
        setTopBarTitle("我的好友");
        // Both size arguments use the same 22dp resource, so the search icon is drawn square.
        setTopRight1Img(R.drawable.search_white, R.dimen.common_measure_22dp, R.dimen.common_measure_22dp);
    }

    @Override
    public void initData() {
        initPageView();
    }

    @Override
    public void onWidgetClick(View v) {

    }


    private void initPageView() {
        mFragmentList = new ArrayList<>();
        // The order here must match the order of the title array below, because the adapter
        // receives both and pairs them by position.
        mFragmentTags = new ArrayList<String>(Arrays.asList("FRIEND", "CARE", "ATTENTION"));

        // Builds one MineAttentionFragment per tag and passes each its tag under the "searchType"
        // argument key. That gives three fragments for the three tags.
        for (String fragmentTag : mFragmentTags) {
            MineAttentionFragment fragment = new MineAttentionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchType", fragmentTag);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }

        String[] tab;
        tab = new String[]{getResources().getString(R.string.mine_friend), getResources().getString(R.string
                .mine_attention), getResources().getString(R.string.mine_attention_me)};

        // The adapter is built from the activity's support fragment manager with the titles and
        // tags, which both hold three entries.
        mAdapter = new MineFragmentPagerAdapter(getSupportFragmentManager(), tab, mFragmentTags);

        mVpContentTrain.setAdapter(mAdapter);
        // The adapter is set on the pager before the strip is attached, so the strip finds the
        // pager's pages when it is linked.
        mTabPagerTrain.setViewPager(mVpContentTrain);
    }

}
