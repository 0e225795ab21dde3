/*
 * Shows one train detail entity in a vertical RecyclerView through an adapter. initWidget installs
 * the layout manager. Both initData and setTrainDetailList rebuild the adapter from the stored
 * entity, but only once mView is non-null; an entity set earlier is kept and shown when initData
 * runs.
 */
package com.velsatia.zgxy.train.frag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.train.FTFTrainDetailEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainDetailAdapter;

public class FTFTrainDetailFragment extends BaseFragment {

    private FTFTrainDetailEntity mTrainList;
    private RecyclerView.LayoutManager mLayoutManager;
    private FTFTrainDetailAdapter mFTFTrainDetailAdapter;
    @Bind(R.id.recyclerview)
    RecyclerView loadMoreListView;

    @Override
    public void initWidget() {
        showContent();

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        loadMoreListView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        if (mView == null)
            return;

        updateListView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    private void updateListView() {

        // A new adapter is created on each call instead of updating the old one, so each setter
        // call replaces the whole displayed content.
        mFTFTrainDetailAdapter = new FTFTrainDetailAdapter(getActivity(), mTrainList);
        loadMoreListView.setAdapter(mFTFTrainDetailAdapter);
    }

    public void setTrainDetailList(FTFTrainDetailEntity  list) {
        mTrainList = list;

        if (mView != null) {
            updateListView();
        }
    }
}
