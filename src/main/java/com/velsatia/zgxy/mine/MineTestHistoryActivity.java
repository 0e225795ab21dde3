/*
 * Shows the user's test history as a paged list and opens a test's detail screen when a row is
 * tapped. initData wires the adapter to a single list and makes the first request. onRefresh
 * resets the IMineActionImpl page counter to 1, and onLoadMore increments it before calling
 * requestData. On success, page 1 replaces the rows and later pages are appended; on failure, a
 * load-more page is rolled back.
 */
package com.velsatia.zgxy.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.examine.ExamineTestDetailActivity;
import com.velsatia.zgxy.examine.adapter.ExamineTestAdapter;
import com.velsatia.zgxy.model.api.MineTestApiResponse;
import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考评历史
 */
public class MineTestHistoryActivity extends BaseActivityWithTopList {

    private IMineActionImpl mActionImpl;
    private ExamineTestAdapter mAdapter;
    /**
     * The adapter is constructed over this list, and the list is only cleared and appended to
     * before notifyDataSetChanged is called.
     */
    private List<ExamineTestEntity> mTestEntityList;

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_test_title);

        mActionImpl = new IMineActionImpl(getApplicationContext());
        mTestEntityList = new ArrayList<>();
        mAdapter = new ExamineTestAdapter(this, mTestEntityList);
        setAdapter(mAdapter);
        
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTestHistoryList(new IApiCallbackListener<MineTestApiResponse>() {
            @Override
            public void onSuccess(MineTestApiResponse response) {
                refreshComplete();
                // Rows are changed only for code 0; any other code just closes the refresh and the
                // dialog.
                if (response.getCode() == 0) {
                    // Page 1 is a fresh load or refresh, so earlier rows are discarded; for
                    // example, loading page 2 appends to page 1's rows.
                    if (mActionImpl.page == 1) {
                        mTestEntityList.clear();
                    }
                    List<ExamineTestEntity> statusList = response.getTestList();
                    if (statusList != null && statusList.size() > 0) {
                        mTestEntityList.addAll(statusList);
                    }
                    // Content is shown only when at least one row exists. An empty first page
                    // leaves whichever state the base class was showing.
                    if (mTestEntityList.size() > 0) {
                        showContent();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                // Stepping back after a failed load more, for example from page 4 to 3, keeps the
                // counter on the last page that loaded.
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
        // Taps past the end of the data are ignored.
        if (position >= mTestEntityList.size()) return;

        Intent intent = new Intent(getApplicationContext(), ExamineTestDetailActivity.class);
        // Only the module id of the tapped test is passed, under the "moduleId" key.
        intent.putExtra("moduleId", mTestEntityList.get(position).getModuleId());
        startActivity(intent);
    }
}
