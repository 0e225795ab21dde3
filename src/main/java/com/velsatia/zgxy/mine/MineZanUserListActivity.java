/*
 * Shows a paged list of users who gave likes, using the attention adapter. initData shows the
 * loading state, builds the list and adapter, and starts through onRefresh. onRefresh and
 * onLoadMore set or step the page counter on IMineActionImpl and then call requestData. On
 * success, page 1 replaces the list and later pages append; the loading state returns whenever the
 * list is empty.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表
 */
public class MineZanUserListActivity extends BaseActivityWithTopList {
    private IMineActionImpl mIMineAction;
    private MineAttentionAdapter mAdapter;
    /**
     * This is the one list the adapter is built over; the callbacks clear and append to it in
     * place.
     */
    private List<MineRelationEntity> mRelationList;

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_zan_list);
        showLoading();

        mRelationList = new ArrayList<>();
        // This instance is passed to the adapter and also holds the shared page counter.
        mIMineAction = new IMineActionImpl(this);
        mAdapter = new MineAttentionAdapter(mIMineAction, this, mRelationList, "ALL");
        setAdapter(mAdapter);

        // Starting through onRefresh sets the page to 1 before the first request, rather than
        // relying on the counter's initial value.
        onRefresh();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mIMineAction.getZanUserList(new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse response) {
                refreshComplete();
                // Codes other than 0 leave both the rows and the page counter unchanged.
                if (response.getCode() == 0) {
                    // 重置列表
                    if (mIMineAction.page == 1) mRelationList.clear();

                    // A null or empty page adds nothing; on page 1 this leaves the list empty
                    // after the clear above.
                    List<MineRelationEntity> relationList = response.getRelationList();
                    if (relationList != null && relationList.size() > 0) {
                        mRelationList.addAll(relationList);
                    }

                    // An empty list switches back to the loading state instead of showing empty
                    // content; for example, a refresh that returns no users hides the old rows.
                    if (mRelationList.size() > 0) {
                        showContent();
                    } else {
                        showLoading();
                    }

                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the list stays as it is and a failed load more rolls the page back.
                if (mIMineAction.page > 1) {
                    mIMineAction.page--;
                }
                // Stops the refresh indicator first, then closes the progress dialog opened in
                // requestData.
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onRefresh() {
        mIMineAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIMineAction.page++;
        requestData();
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    /**
     * Taps on rows do nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
