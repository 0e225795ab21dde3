/*
 * Examine screen with a title bar and a tab strip over a ViewPager whose pages come from
 * ExamineFragmentAdapter. The tab titles are read from a string array. The title shows the
 * selected project's app name, and a sticky ProjectMsgEvent keeps it current after the project
 * changes. When no project is selected, a fixed study title is shown instead.
 */
package com.velsatia.zgxy.examine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragmentWithTopPull;
import com.velsatia.zgxy.examine.adapter.ExamineFragmentAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: ExamineFragment
 * @Description: 考核Fragment
 */
public class ExamineFragment extends BaseFragmentWithTopPull {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private ExamineFragmentAdapter mStudyFragmentAdapter;

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidget() {
        // Registration comes first so the sticky subscriber below receives the latest
        // ProjectMsgEvent as soon as it is registered.
        registerEventBus();
        setTopBarBackVisible(false);
        if (AppConstants.selectProjectEntity != null){
            setTopBarTitle(AppConstants.selectProjectEntity.getAppName());
        } else {
            setTopBarTitle(R.string.study);
        }

        // The number of tabs comes from this array, and the adapter receives the same titles.
        String[] titles = getResources().getStringArray(R.array.examine_tab_title);
        mStudyFragmentAdapter = new ExamineFragmentAdapter(getChildFragmentManager(), titles);
        vpContext.setAdapter(mStudyFragmentAdapter);
        // With a limit equal to the tab count, every page stays in memory. For example, with 3
        // titles no page is destroyed when the user swipes between tabs.
        vpContext.setOffscreenPageLimit(titles.length);
        // The strip is attached after the adapter is set, so it has pages to show tabs for.
        pagerTabs.setViewPager(vpContext);

    }

    /**
     * Because the subscription is sticky, the title is refreshed from AppConstants when the event
     * arrives and also on registration if an event was already posted.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent event) {
        setTopBarTitle(AppConstants.selectProjectEntity.getAppName());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

}
