/*
 * Shows the user's training-class history as a paged list. Tapping a row opens the class detail
 * for a result, but only when the class is enrolled. initData shows the loading state, builds the
 * adapter over a single list and requests the first page. onRefresh and onLoadMore adjust the page
 * counter on IMineActionImpl before calling requestData. Success replaces the list on page 1 and
 * appends on later pages; failure steps a load-more page back.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.model.api.MineTrainApiResponse;
import com.velsatia.zgxy.model.app.train.FTFCourseListEntity;
import com.velsatia.zgxy.train.FTFTrainClassDetailActivity;
import com.velsatia.zgxy.train.adapter.FTFTrainClassListAdapter;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训历史
 */
public class MineTrainHistoryActivity extends BaseActivityWithTopList {
    /**
     * This is the request code sent with startActivityForResult when the detail screen is opened,
     * so that screen's result comes back tagged with 401.
     */
    public static final int RESULT_STATE_CODE = 401;
    private IMineActionImpl mActionImpl;
    private FTFTrainClassListAdapter mAdapter;
    private List<FTFCourseListEntity> mListData;

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_train_title);

        // The loading state is shown before the first request and stays until a success returns at
        // least one row.
        showLoading();
        mActionImpl = new IMineActionImpl(getApplicationContext());
        mListData = new ArrayList<>();
        mAdapter = new FTFTrainClassListAdapter(this, mListData);
        setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTrainHistoryList(new IApiCallbackListener<MineTrainApiResponse>() {
            @Override
            public void onSuccess(MineTrainApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    // On page 1, old rows are cleared; later pages are appended after the existing
                    // ones.
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }
                    List<FTFCourseListEntity> statusList = response.getCourseList();
                    if (statusList != null && statusList.size() > 0) {
                        mListData.addAll(statusList);
                    }
                    // An empty result does not call showContent, so the first-load loading state
                    // remains when there are no classes.
                    if (mListData.size() > 0) {
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed load more is rolled back, for example from page 2 to page 1; a failed
                // refresh at page 1 stays at 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                dismissDialog();
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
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
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeated taps return here, which stops two detail screens from being opened.
        if (AppUtil.isFastClick()) return;

        // Ignores positions that have no matching entry.
        if (position >= mListData.size()) return;

        FTFCourseListEntity entity = mListData.get(position);
        // The constant is placed first in equals, so a null enroll status falls to the toast
        // branch instead of throwing.
        if ("ENROLLED".equals(entity.getEnrollStatus())) {
            Intent intent = new Intent(getApplicationContext(), FTFTrainClassDetailActivity.class);
            // The detail screen receives the course id under AppConstants.ACTIVITY_ID, along with
            // the tapped row position.
            intent.putExtra(AppConstants.ACTIVITY_ID, entity.getCourseId());
            intent.putExtra("position", position);
            startActivityForResult(intent, RESULT_STATE_CODE);
        } else {
            ToastUtil.showToast(getBaseContext(), "对不起，该培训班未开放报名，暂不能参加");
        }
    }
}
