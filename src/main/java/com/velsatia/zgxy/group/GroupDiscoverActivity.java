/*
 * Lists groups to discover, loaded page by page from GroupActionImpl.getDiscoverList into
 * mListData behind a single adapter. Refresh resets the page to 1 and load-more increments it; a
 * failed request rolls the increment back. Item and widget clicks do nothing here.
 */
package com.velsatia.zgxy.group;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.group.GroupActionImpl;
import com.velsatia.zgxy.group.adapter.GroupDiscoverAdapter;
import com.velsatia.zgxy.model.api.GroupDiscoverApiResponse;
import com.velsatia.zgxy.model.app.group.GroupListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现新群组
 *
 */
public class GroupDiscoverActivity extends BaseActivityWithTopList {

    private GroupActionImpl mActionImpl;
    private List<GroupListEntity> mListData;
    private GroupDiscoverAdapter mAdapter;

    @Override
    public void initData() {

        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.group_popup_discover);

        mLoadMoreListView.setDividerHeight(0);

        mActionImpl = new GroupActionImpl(getApplicationContext());
        mListData = new ArrayList<>();
        requestData();
    }

    /**
     * initData does not set page, so the first call uses whatever page value GroupActionImpl
     * starts with; only page 1 clears the list.
     */
    private void requestData() {

        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getDiscoverList("", new IApiCallbackListener<GroupDiscoverApiResponse>() {
            @Override
            public void onSuccess(GroupDiscoverApiResponse data) {

                if (data.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }

                    List<GroupListEntity> listData = data.getGroupList();
                    // The content state is shown only when a page brings rows, so an empty first
                    // page leaves the list in its initial state.
                    if (listData != null && listData.size() > 0) {
                        mListData.addAll(listData);
                        showContent();
                        // The divider removal from initData is applied again after showContent.
                        mLoadMoreListView.setDividerHeight(0);
                    }

                    if (mAdapter == null) {
                        // The adapter is built once over mListData; later pages change the same
                        // list and only notify.
                        mAdapter = new GroupDiscoverAdapter(getWindow(), mListData, mActionImpl);
                        mLoadMoreListView.setAdapter(mAdapter);
                    }

                    mAdapter.notifyDataSetChanged();
                }

                // Refresh and the dialog are ended even when the response code is non-zero.
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(final String errorEvent, String message) {

                // Rolls back onLoadMore's increment, so the failed page is requested again next
                // time.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
