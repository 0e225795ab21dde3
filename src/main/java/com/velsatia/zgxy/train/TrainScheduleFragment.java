/*
 * Shows a vertical list of training entries in a RecyclerView. initWidget installs a vertical
 * LinearLayoutManager, and updateListView builds an adapter over mTrainList. The list can be
 * handed in through setTrainScheduleList before the view exists; it is then kept and shown when
 * initData runs with mView set.
 */
package com.velsatia.zgxy.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.train.TrainingListEntity;
import com.velsatia.zgxy.train.adapter.TrainScheduleAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainScheduleFragment extends BaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView loadMoreListView;
    private RecyclerView.LayoutManager mLayoutManager;
    private TrainScheduleAdapter mTrainScheduleAdapter;
    private List<TrainingListEntity> mTrainList;

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores1;
    }

    @Override
    public void initWidget() {
        showContent();

        mLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        loadMoreListView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        // Nothing is shown until mView is set, because updateListView writes to loadMoreListView.
        if (mView == null) return;
        updateListView();
    }

    @Override
    public void onWidgetClick(View v) {

    }

    private void updateListView() {
        if (mTrainList == null) {
            mTrainList = new ArrayList<TrainingListEntity>();
        }
        // A new adapter is created on each call rather than reusing the old one, so a replaced
        // list is shown in full.
        mTrainScheduleAdapter = new TrainScheduleAdapter(getActivity(), mTrainList);
        loadMoreListView.setAdapter(mTrainScheduleAdapter);
    }

    public void setTrainScheduleList(List<TrainingListEntity> list) {
        // A null list becomes an empty one, so the adapter is never built over null.
        mTrainList = (list == null) ? new ArrayList<TrainingListEntity>() : list;
        if (mView != null) {
            updateListView();
        }
    }

}
