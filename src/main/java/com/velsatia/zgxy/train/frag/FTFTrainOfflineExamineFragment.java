/*
 * Lists offline examine entries in a vertical RecyclerView and opens the examine detail activity
 * for a tapped entry. initWidget sets the layout manager and creates the click listener.
 * updateListView is reached from initData or from the setter once mView is non-null; it builds a
 * fresh adapter over mTrainList and hands it that listener. A null list is replaced with an empty
 * one first.
 */
package com.velsatia.zgxy.train.frag;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.model.app.train.OfflineExamineEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainOfflineExamineAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FTFTrainOfflineExamineFragment extends BaseFragment {
    private List<OfflineExamineEntity> mTrainList;
    private FTFTrainOfflineExamineAdapter mTrainOfflineExamineAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @Bind(R.id.recyclerview)
    RecyclerView loadMoreListView;

    private AdapterView.OnItemClickListener mOnItemClickListener;

    @Override
    public void initWidget() {
        showContent();

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        loadMoreListView.setLayoutManager(mLayoutManager);
        // The position indexes mTrainList, the same list given to the adapter, so it picks the
        // tapped entry.
        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), FTFTrainClassExamineDetailActivity.class);
                // Only the entity is put in the intent, with no "typeID" or "isOffineExamine". The
                // detail activity therefore reads typeID 0 and takes the entity branch with the
                // flag false, so it shows the content row under the plain examine title.
                intent.putExtra("SerializableEntity", (Serializable) mTrainList.get(position));
                startActivity(intent);
            }
        };
    }

    @Override
    public void initData() {
        if (mView == null)
            return;

        updateListView();
    }

    private void updateListView() {
        if(mTrainList == null){
            mTrainList = new ArrayList<OfflineExamineEntity>();
        }
        mTrainOfflineExamineAdapter = new FTFTrainOfflineExamineAdapter(getActivity(), mTrainList);
        loadMoreListView.setAdapter(mTrainOfflineExamineAdapter);
        // The listener is attached on every rebuild because each call replaces the adapter that
        // held it before.
        mTrainOfflineExamineAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_frag_infores;
    }

    @Override
    public void onWidgetClick(View view) {

    }


    public void setTrainOfflineCourseList(List<OfflineExamineEntity> list) {
        mTrainList = list == null ? new ArrayList<OfflineExamineEntity>() : list;

        if (mView != null) {
            updateListView();
        }
    }
}
