/*
 * Shows the training section as a tab strip over a view pager whose pages come from
 * TrainClassAdapter, with tab titles taken from a string array. The top bar's left slot shows a
 * search icon that opens the search screen in train mode. A sticky project event replaces the
 * title with the selected project's name. Views are bound after the base class returns the
 * inflated layout and unbound when the view is destroyed.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithTop;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.train.adapter.TrainClassAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainClassFragment extends BaseFragmentWithTop {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private TrainClassAdapter mStudyFragmentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which returns the view searched for the pager
        // and tabs; onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_big;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                startActivity(new Intent(getContext(), SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_TRAIN1));
            }
        };
    }

    @Override
    public void initWidget() {
        registerEventBus();
        setTopBarBackImg(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        setTopBarTitle(R.string.training_face);
        mStudyFragmentAdapter = new TrainClassAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.train_maintitle));
        vpContext.setAdapter(mStudyFragmentAdapter);
        // Keeps up to four pages on each side of the current one, so those page fragments stay
        // alive while switching tabs.
        vpContext.setOffscreenPageLimit(4);
        pagerTabs.setViewPager(vpContext);
    }

    @Override
    public void initData() {

    }

    /**
     * Because the subscription is sticky, the last sticky ProjectMsgEvent also arrives on
     * registration, not only new posts. The event's own contents are ignored, and the name is read
     * from AppConstants.selectProjectEntity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent event) {
        setTopBarTitle(AppConstants.selectProjectEntity.getAppName());
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
