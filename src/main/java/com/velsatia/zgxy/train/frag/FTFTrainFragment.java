/*
 * Lists offline course entries in a vertical RecyclerView using FTFTrainAdapter. The setter and
 * initData share the list field. setTrainOfflineCourseList stores the list and refreshes at once
 * if mView exists; otherwise initData builds the adapter later from the stored list. A null list
 * is swapped for an empty one before it reaches the adapter.
 */
package com.velsatia.zgxy.train.frag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.train.OfflineCourseListEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainAdapter;

import java.util.ArrayList;
import java.util.List;

public class FTFTrainFragment extends BaseFragment {
    private List<OfflineCourseListEntity> mTrainList;
    private FTFTrainAdapter mTrainOfflineCourseAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @Bind(R.id.recyclerview)
    RecyclerView loadMoreListView;

    private AdapterView.OnItemClickListener mOnItemClickListener;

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

    /**
     * Can run before any list arrives; the empty list then gives an adapter with nothing to show
     * instead of a null argument.
     */
    private void updateListView() {
        if(mTrainList == null){
            mTrainList = new ArrayList<OfflineCourseListEntity>();
        }
        mTrainOfflineCourseAdapter = new FTFTrainAdapter(getActivity(), mTrainList);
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
     * Each call, including one with null, replaces the adapter, so once mView is set the view
     * reflects the latest call.
     */
    public void setTrainOfflineCourseList(List<OfflineCourseListEntity> list) {
        mTrainList = list == null ? new ArrayList<OfflineCourseListEntity>() : list;

        if (mView != null) {
            updateListView();
        }
    }
}
