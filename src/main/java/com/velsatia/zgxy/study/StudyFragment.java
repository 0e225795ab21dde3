/*
 * Hosts the study screen: a top bar with a search button and the project name, above a tab strip
 * linked to a ViewPager of study pages. initWidget sets up the bar first, then wires the pager's
 * adapter and the tab strip in that order. A sticky project-change event keeps the title in step
 * with the selected project.
 */
package com.velsatia.zgxy.study;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithTopPull;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.study.adapter.StudyFragmentAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFragmentWithTopPull {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private StudyFragmentAdapter mStudyFragmentAdapter;

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The search type is passed to SearchModuleActivity as an extra.
                startActivity(new Intent(getContext(), SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_STUDY));
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    public void initWidget() {
        registerEventBus();

        setTopBarBackImg(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);

        // When no project is selected, the generic study title is shown instead.
        if (AppConstants.selectProjectEntity != null) {
            setTopBarTitle(AppConstants.selectProjectEntity.getAppName());
        } else {
            setTopBarTitle(R.string.study);
        }

        mStudyFragmentAdapter = new StudyFragmentAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.study_maintitle));
        vpContext.setAdapter(mStudyFragmentAdapter);
        // Keeps up to four pages on each side of the current one alive, so tab fragments are not
        // destroyed and reloaded when swiping between them.
        vpContext.setOffscreenPageLimit(4);
        // Done after the pager has its adapter, so the strip is linked to a pager that already has
        // pages.
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {

    }

    /**
     * 有项目更新才会触发
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent event) {
        // The title comes from selectProjectEntity rather than from the event itself.
        setTopBarTitle(AppConstants.selectProjectEntity.getAppName());
    }
}
