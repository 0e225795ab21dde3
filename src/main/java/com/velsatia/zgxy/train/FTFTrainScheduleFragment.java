/*
 * Lists a training class's schedule entries in a vertical RecyclerView. Data arrives through
 * setTrainScheduleList and is shown at once if the view exists, or by initData once it does. Each
 * display builds a new adapter over the current list.
 */
package com.velsatia.zgxy.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.train.FTFTrainingListEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainScheduleAdapter;

import java.util.ArrayList;
import java.util.List;

public class FTFTrainScheduleFragment extends BaseFragment {

    @Bind(R.id.recyclerview)
    RecyclerView loadMoreListView;


    private FTFTrainScheduleAdapter mTrainScheduleAdapter;

    private RecyclerView.LayoutManager mLayoutManager;


    private List<FTFTrainingListEntity> mTrainList;

    @Override
    protected int getLayoutId() {
        // Shares the study resource list layout, which must contain the recyclerview id bound to
        // loadMoreListView.
        return R.layout.study_frag_infores;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initWidget() {
        showContent();

        //设置layoutManager
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        loadMoreListView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        if(mView == null) {
            return;
        }
        updateListView();
    }

    /**
     *  RecyclerView适配器设置
     */
    private void updateListView() {
        if(mTrainList == null) {
            mTrainList = new ArrayList<FTFTrainingListEntity>();
        }
        mTrainScheduleAdapter = new FTFTrainScheduleAdapter(getActivity(), mTrainList);
        loadMoreListView.setAdapter(mTrainScheduleAdapter);
    }

    /**
     * 设置当前课程时间安排数据
     * @param data
     */
    public void setTrainScheduleList(List<FTFTrainingListEntity> data) {
        // A null argument becomes an empty list, so the adapter always gets a list.
        mTrainList = data;
        if(mTrainList == null) {
            mTrainList = new ArrayList<FTFTrainingListEntity>();
        }
        // Without a view the list is only kept, and initData shows it later.
        if(mView == null) {
            return;
        }
        updateListView();
    }

}
