/*
 * Lists offline course entries in a vertical RecyclerView using FTFTrainOfflineCourseAdapter. The
 * setter and initData share mTrainList. The setter stores a list and rebuilds at once only when
 * mView is non-null; otherwise initData builds the adapter later from the stored list. A null list
 * never reaches the adapter, because both the setter and updateListView substitute an empty one.
 */
package com.velsatia.zgxy.train.frag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.train.OfflineCourseListEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainOfflineCourseAdapter;

import java.util.ArrayList;
import java.util.List;

public class FTFTrainOfflineCourseFragment extends BaseFragment {
    private List<OfflineCourseListEntity> mTrainList;
    private FTFTrainOfflineCourseAdapter mTrainOfflineCourseAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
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

    private void updateListView() {
        if(mTrainList == null){
            mTrainList = new ArrayList<OfflineCourseListEntity>();
        }
        // A fresh adapter is made on every call, so the previous adapter and whatever it showed
        // are discarded together.
        mTrainOfflineCourseAdapter = new FTFTrainOfflineCourseAdapter(getActivity(), mTrainList);
        loadMoreListView.setAdapter(mTrainOfflineCourseAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * Calling this with null clears the displayed list instead of keeping the old entries.
     */
    public void setTrainOfflineCourseList(List<OfflineCourseListEntity> list) {
        mTrainList = list == null ? new ArrayList<OfflineCourseListEntity>() : list;

        if (mView != null) {
            updateListView();
        }
    }
}
