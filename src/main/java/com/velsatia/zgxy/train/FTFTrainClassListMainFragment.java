/*
 * Main training-class screen whose top bar has a right icon that opens the search module in train
 * mode. It loads the classes with an empty keyword and type 2 through FTFTrainActionImpl, whose
 * page counter drives paging. onRefresh sets the counter to 1, onLoadMore increments it, and a
 * failure on a later page steps it back. The success callback clears mListData on page 1 and
 * appends otherwise, then notifies the adapter that wraps that list. A result from the class
 * detail screen updates the enroll status of the row it came from.
 */
package com.velsatia.zgxy.train;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.ITopClickListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithTopList;
import com.velsatia.zgxy.core.train.FTFTrainActionImpl;
import com.velsatia.zgxy.main.SearchModuleActivity;
import com.velsatia.zgxy.model.api.FTFTrainClassListApiResponse;
import com.velsatia.zgxy.model.app.train.FTFCourseListEntity;
import com.velsatia.zgxy.train.adapter.FTFTrainClassListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FTFTrainClassListMainFragment extends BaseFragmentWithTopList {
    private FTFTrainActionImpl mActionImpl;
    private FTFTrainClassListAdapter mAdapter; // 培训班Adapter
    private List<FTFCourseListEntity> mListData;   // 培训班列表数据

    /**
     * The class type sent with every request; nothing in this class changes it.
     */
    private int mCompulsory = 2;

    /**
     * Used as the request code when opening the detail screen and as the result code checked in
     * onActivityResult.
     */
    public static final int RESULT_STATE_CODE = 401;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // Searching happens on a separate screen; this list itself is always requested
                // with an empty keyword.
                startActivity(new Intent(getContext(), SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_TRAIN));
            }
        };
    }

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.train_list_title);
        setTopRight1Img(R.drawable.search_white,
                R.dimen.common_measure_22dp,
                R.dimen.common_measure_22dp);

        mActionImpl = new FTFTrainActionImpl(getContext());

        // The adapter reads this exact list, so it is created first and afterwards only changed in
        // place.
        mListData = new ArrayList<>();
        mLoadMoreListView.setDividerHeight(0);
        mAdapter = new FTFTrainClassListAdapter(getContext(), mListData);
        mLoadMoreListView.setAdapter(mAdapter);

        // The first load calls requestData directly rather than onRefresh, so the page counter
        // keeps the value the new action starts with.
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);

        mActionImpl.getTrainClassList("", mCompulsory, new IApiCallbackListener<FTFTrainClassListApiResponse>() {
            @Override
            public void onSuccess(FTFTrainClassListApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }
                    List<FTFCourseListEntity> courseList = response.getCourseList();
                    if (courseList != null && courseList.size() > 0) {
                        mListData.addAll(courseList);

                        // showContent is reached only when rows arrive, so an empty first result
                        // leaves the base class in whatever state it was showing.
                        showContent();
                    }
                    // Notifies even when no rows came back, so an empty page 1 shows as an empty
                    // list.
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed page 3 returns the counter to 2, so the next load-more asks for page 3
                // again; page 1 is left as it is.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Matched on the result code, not the request code, so the detail screen has to finish
        // with result code 401; a null intent is ignored.
        if (resultCode == RESULT_STATE_CODE && intent != null) {
            String mstatus = intent.getStringExtra("enrollStatus");
            // Defaults to -1 when the extra is absent, and the range check below then skips the
            // update.
            int pos = intent.getIntExtra("position", -1);
            // The range check also drops a position that no longer exists, e.g. when the list
            // shrank after a refresh.
            if (pos >= 0
                    && pos < mListData.size()) {
                mListData.get(pos).setEnrollStatus(mstatus);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tap is ignored whenever AppUtil.isFastClick() returns true.
        if (!AppUtil.isFastClick()) {
            FTFCourseListEntity entity = mListData.get(position);
            // 已报名
            if ("ENROLLED".equals(entity.getEnrollStatus())) {
                Intent intent = new Intent(getContext(), FTFTrainClassDetailActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, entity.getCourseId());
                intent.putExtra("position", position);
                startActivityForResult(intent, RESULT_STATE_CODE);
            } else {
                ToastUtil.showToast(getContext(), "对不起，该培训班未开放报名，暂不能参加");
            }
        }
    }


    @Override
    public void onWidgetClick(View v) {
    }
}
