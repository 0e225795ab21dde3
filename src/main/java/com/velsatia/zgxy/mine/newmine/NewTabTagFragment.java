/*
 * Abstract fragment that shows a tab strip over a ViewPager whose pages come from mSiftList.
 * mSiftList holds tags added by callers through addSiftList, followed by tags fetched from
 * IMineActionImpl for the search type in the fragment arguments. onCreateView rebuilds the list
 * from the preset tags and starts the fetch. initData builds an anonymous TabTagFragmentAdapter
 * over that same list object. The adapter forwards page creation to the subclass's getTagFragment.
 * Because the fetch appends tags to the shared list in place, a response that arrives before the
 * adapter exists is still shown once the adapter is built.
 */
package com.velsatia.zgxy.mine.newmine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.TabTagFragmentAdapter;
import com.velsatia.zgxy.model.api.MineTypeApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.model.app.mine.MineTypeEntity;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public abstract class NewTabTagFragment extends BaseFragment {

    @Bind(R.id.vp_context)
    ViewPager mVpContent;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mTabTag;

    private IMineActionImpl mActionImpl;

    /**
     * Set from the "SearchType" argument and sent to getSearchTypeList. It stays null when the
     * fragment has no arguments.
     */
    String mSearchType;

    private TabTagFragmentAdapter mAdapter;
    /**
     * The adapter is built over this list object, and fetched tags are appended to it in place, so
     * the adapter sees them without being rebuilt.
     */
    private List<TagEntity> mSiftList = new ArrayList<TagEntity>();
    /**
     * Receives only caller-supplied tags, so each rebuild of mSiftList starts from them. Without
     * this, a second onCreateView would re-fetch and append the server tags again after the
     * earlier copies.
     */
    private final List<TagEntity> mPresetList = new ArrayList<TagEntity>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        // Re-creating the list keeps only the entries added through addSiftList.
        mSiftList = new ArrayList<TagEntity>(mPresetList);

        // With no arguments there is no search type, so no request runs and only preset tags get
        // pages.
        if (getArguments() != null) {
            mSearchType = getArguments().getString("SearchType");
            getTagListData();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void getTagListData()
    {
        // Created on first use and reused when the view is created again.
        if(mActionImpl == null){
            mActionImpl = new IMineActionImpl(getActivity());
        }

        mActionImpl.getSearchTypeList(mSearchType, new IApiCallbackListener<MineTypeApiResponse>() {
            @Override
            public void onSuccess(MineTypeApiResponse response) {
                // Only a response code of 0 adds tags. Any other code, or onFailure, leaves the
                // list as it was.
                if (response.getCode() == 0) {
                    List<MineTypeEntity> list = response.getTypeList();
                    // A null or empty type list adds nothing and skips the adapter refresh.
                    if (list != null && list.size() > 0) {
                        for (MineTypeEntity entity : list) {
                            // Tags are appended to the same list the adapter holds.
                            mSiftList.add(new TagEntity(entity.getTypeId(), entity.getTypeName()));
                        }
                        // The response can arrive before initData has built the adapter. In that
                        // case the tags are already in mSiftList and appear when the adapter is
                        // created over it.
                        if (mAdapter != null && mVpContent != null) {
                            mAdapter.notifyDataSetChanged();
                            // The strip is attached again after the notify, so it is set up
                            // against the pager's updated pages.
                            mTabTag.setViewPager(mVpContent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_small;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {

        // The anonymous subclass delegates each page to this fragment's abstract getTagFragment.
        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new TabTagFragmentAdapter(getChildFragmentManager(), mSiftList) {
            @Override
            public Fragment getTagFragment(int position, TagEntity entity) {
                return NewTabTagFragment.this.getTagFragment(position, entity);
            }

        };

        mVpContent.setAdapter(mAdapter);
        mTabTag.setViewPager(mVpContent);
    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * Returns null until initData has run.
     */
    public TabTagFragmentAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Adds to both lists, so the tags show now and are kept when onCreateView rebuilds mSiftList.
     * A null list is ignored, and the method returns this for chaining.
     */
    public NewTabTagFragment addSiftList(List<TagEntity> siftList) {
        if (siftList != null) {
            this.mPresetList.addAll(siftList);
            this.mSiftList.addAll(siftList);
        }
        return this;
    }

    /**
     * Unlike the list overload, this one does no null check, so a null entity is added to both
     * lists as is.
     */
    public NewTabTagFragment addSiftList(TagEntity siftEntity) {
        this.mPresetList.add(siftEntity);
        this.mSiftList.add(siftEntity);
        return this;
    }

    /**
     * Receives the position and tag the adapter passes for each page, and must return that page's
     * fragment.
     */
    public abstract Fragment getTagFragment(int position, TagEntity entity);
}
