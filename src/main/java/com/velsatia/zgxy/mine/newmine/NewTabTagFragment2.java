/*
 * Fragment that shows a tab strip over a ViewPager built by TabTagFragmentAdapter2 from mSiftList
 * and the search type. initData starts the tag request. The adapter is created only in getData,
 * after a response with code 0, so until then the pager has no adapter and getAdapter returns
 * null. Tags given through addSiftList come first, and fetched tags are appended after them.
 */
package com.velsatia.zgxy.mine.newmine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.TabTagFragmentAdapter2;
import com.velsatia.zgxy.model.api.MineTypeApiResponse;
import com.velsatia.zgxy.model.app.TagEntity;
import com.velsatia.zgxy.model.app.mine.MineTypeEntity;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class NewTabTagFragment2 extends BaseFragment {

    @Bind(R.id.vp_context)
    ViewPager mVpContent;
    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mTabTag;

    private IMineActionImpl mActionImpl;

    private TabTagFragmentAdapter2 mAdapter;
    private List<TagEntity> mSiftList = new ArrayList<TagEntity>();

    /**
     * Used when the fragment has no arguments. An arguments bundle without the "SearchType" key
     * sets this to null, because Bundle.getString returns null for a missing key.
     */
    String mSearchType = "EXPERT";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        if (getArguments() != null) {
            mSearchType = getArguments().getString("SearchType");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pagertabstrip_small;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the list on each create, keeping tags added before onCreate.
        mSiftList = new ArrayList<TagEntity>(mSiftList);
    }

    @Override
    public void initWidget() {

    }

    private void getTagListData()
    {
        if(mActionImpl == null){
            mActionImpl = new IMineActionImpl(getActivity());
        }

        mActionImpl.getSearchTypeList(mSearchType, new IApiCallbackListener<MineTypeApiResponse>() {
            @Override
            public void onSuccess(MineTypeApiResponse response) {
                // A non-zero code, or onFailure, never reaches getData, so the pager stays without
                // an adapter.
                if (response.getCode() == 0) {
                    List<MineTypeEntity> list = response.getTypeList();
                    if (list != null && list.size() > 0) {
                        for (MineTypeEntity entity : list) {
                            mSiftList.add(new TagEntity(entity.getTypeId(), entity.getTypeName()));
                        }
                    }

                    // Called even when no tags came back, so preset tags from addSiftList still
                    // get pages.
                    getData();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    @Override
    public void initData() {
        getTagListData();
    }

    private void getData()
    {
        // Each call makes a new adapter over the current list and search type and replaces the one
        // on the pager.
        mAdapter = new TabTagFragmentAdapter2(getChildFragmentManager(), mSiftList, mSearchType);

        mVpContent.setAdapter(mAdapter);
        mTabTag.setViewPager(mVpContent);
    }

    @Override
    public void onWidgetClick(View v) {

    }

    public TabTagFragmentAdapter2 getAdapter() {
        return mAdapter;
    }

    /**
     * Tags added before the response arrives come ahead of fetched tags in page order. A null list
     * is ignored.
     */
    public NewTabTagFragment2 addSiftList(List<TagEntity> siftList) {
        if (siftList != null) {
            this.mSiftList.addAll(siftList);
        }
        return this;
    }

    /**
     * No null check here, so a null entity is added as is.
     */
    public NewTabTagFragment2 addSiftList(TagEntity siftEntity) {
        this.mSiftList.add(siftEntity);
        return this;
    }
}
