/*
 * Builds the main Q&A tab: a tab strip over a ViewPager. The pages come from AskFragmentAdapter,
 * and the tab titles come from the ask_maintitle string array. The top bar's left slot shows a
 * search icon, which opens the search screen set to the Q&A module. The right icon opens
 * AskQuestionActivity to ask a new question.
 */
package com.velsatia.zgxy.ask;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.adapter.AskFragmentAdapter;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithTop;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

/**
 * 问答首页
 */
public class AskFragment extends BaseFragmentWithTop {
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip pagerTabs;
    @Bind(R.id.vp_context)
    ViewPager vpContext;

    private AskFragmentAdapter mAskFragmentAdapter;

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.ask);
        // The back slot shows a search icon instead, and its click is handled by
        // getTopLeftListener.
        setTopBarBackImg(R.drawable.main_search_gray, R.dimen.common_measure_21dp, R.dimen.common_measure_21dp);
        setTopRight1Img(R.drawable.ask_questioning, R.dimen.common_measure_22dp, R.dimen.common_measure_20dp);
        mAskFragmentAdapter = new AskFragmentAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.ask_maintitle));
        vpContext.setAdapter(mAskFragmentAdapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        vpContext.setOffscreenPageLimit(5);//保存5个fragment缓存，不回收
        //tabpager绑定
        pagerTabs.setViewPager(vpContext);
    }

    /**
     * Nothing to load here; the adapter creates the pages.
     */
    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_small;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {

            // Opens the search screen with the search type extra set to the Q&A module.
            @Override
            public void onTopClickListener() {
                //携带参数：1、问答模块
                startActivity(new Intent(getContext(), SearchModuleActivity.class).putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_ASK));
            }
        };
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {

            // Opens the screen for asking a new question.
            @Override
            public void onTopClickListener() {
                //提问
                startActivity(new Intent(getContext(), AskQuestionActivity.class));
            }
        };
    }

    @Override
    public void onWidgetClick(View view) {

    }

}
