package com.velsatia.zgxy.interaction;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTop;
import com.velsatia.zgxy.base.app.NoSlidingViewPager;
import com.velsatia.zgxy.interaction.adapter.InteractionFragmentAdapter;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

/**
 * Tabbed screen whose pages cannot be swiped; pages are changed only by choosing a tab.
 */
public class InteractionActivity extends BaseActivityWithTop {
    @Bind(R.id.pager_tabs_interaction)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context_interaction)
    NoSlidingViewPager vpContext;

    private InteractionFragmentAdapter mIcFragmentAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_frag;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setTopBarTitle("互动");

        // Tab titles come from a string array, so it should match the adapter's pages.
        mIcFragmentAdapter = new InteractionFragmentAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.interaction_maintitle));
        vpContext.setPagingEnabled(false);
        vpContext.setAdapter(mIcFragmentAdapter);
        // Keeps up to four pages on each side of the current one alive, so their state is not
        // rebuilt when switching tabs.
        vpContext.setOffscreenPageLimit(4);
        // 设置Tab指示器 ViewPager
        pagerTabs.setViewPager(vpContext);

        showContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request a page started itself carries that page in its upper 16 bits and has already
        // reached it through super. Any other (the camera or album the circle opens for its
        // background) goes to the page being shown.
        if ((requestCode >> 16) == 0) {
            mIcFragmentAdapter.getItem(vpContext.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData() {
    }
}
