/*
 * Screen for finding people, with tabs over a ViewPager and a search button in the top bar. The
 * tab titles come from a string array resource and go to the adapter that builds the pages, and
 * the tab strip follows the pager. The top-right button opens the search screen in stranger search
 * mode.
 */
package com.velsatia.zgxy.mine.newmine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.mine.adapter.MineFindFriendAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class MineFindFriendActivity extends BaseActivityWithTop {

    @Bind(R.id.tab_pager_top_train)
    PagerSlidingTabStrip mTabPagerTrain;
    @Bind(R.id.vp_content_top_train)
    ViewPager mVpContentFind;

    private MineFindFriendAdapter mAdapter;

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startActivity(new Intent(MineFindFriendActivity.this, SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_STRANGEPERSON));
            }
        };
    }

    @Override
    public void initWidget() {
        setTopBarTitle("我要找人");
        // The icon's width and height both use the 22dp dimension resource.
        setTopRight1Img(R.drawable.search_white,
                R.dimen.common_measure_22dp,
                R.dimen.common_measure_22dp);
    }

    @Override
    public void initData() {
        initPageView();
    }


    private void initPageView() {
        mAdapter = new MineFindFriendAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.findfriend_tabs));
        mVpContentFind.setAdapter(mAdapter);
        // Keeps up to four pages on each side of the current one alive, so switching between tabs
        // does not rebuild them.
        mVpContentFind.setOffscreenPageLimit(4);
        mTabPagerTrain.setViewPager(mVpContentFind);

        showContent();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.newmine_act_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }
}
