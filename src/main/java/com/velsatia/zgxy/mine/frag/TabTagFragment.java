/*
 * Base fragment for a screen of tabs over a ViewPager, where a subclass supplies each tab's page.
 * Callers fill the tag list through addSiftList before initData runs. initData then builds an
 * adapter over that list, attaches it to the pager and links the tab strip to the pager. Each page
 * the adapter asks for is passed on to the abstract getTagFragment with its position and tag.
 */
package com.velsatia.zgxy.mine.frag;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.mine.adapter.TabTagFragmentAdapter;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部TAB 的Fragment
 */
public abstract class TabTagFragment extends BaseFragment {

    @Bind(R.id.vp_context)
    ViewPager mVpContent;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mTabTag;

    private TabTagFragmentAdapter mAdapter;
    /**
     * Keeps tags in the order they are added, and duplicates are kept.
     */
    private List<TagEntity> mSiftList = new ArrayList<>();

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void initWidget() {
        showContent();
    }

    @Override
    public void initData() {
        // The child fragment manager is used because the tab pages live inside this fragment.
        mAdapter = new TabTagFragmentAdapter(getChildFragmentManager(), mSiftList) {
            @Override
            public Fragment getTagFragment(final int position, TagEntity tagEntity) {
                return TabTagFragment.this.getTagFragment(position, tagEntity);
            }
        };
        mVpContent.setAdapter(mAdapter);
        mTabTag.setViewPager(mVpContent);
    }

    public TabTagFragmentAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_small;
    }

    /**
     * A null list is ignored, and the fragment is returned so calls can be chained.
     */
    public TabTagFragment addSiftList(List<TagEntity> tagEntities) {
        if (tagEntities != null)
            mSiftList.addAll(tagEntities);
        return this;
    }

    /**
     * Unlike the list overload, this one adds a null tag to the list as it is.
     */
    public TabTagFragment addSiftList(TagEntity tagEntity) {
        mSiftList.add(tagEntity);
        return this;
    }

    public abstract Fragment getTagFragment(int position, TagEntity tagEntity);

}
