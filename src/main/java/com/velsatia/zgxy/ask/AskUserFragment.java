/*
 * Shows candidate users for a single search type, loaded page by page through
 * AskActionImpl.getAskWhoList. The type comes from the fragment arguments that newInstance writes
 * and initData reads; initData also builds the adapter over mRelationList and starts the first
 * load. Refresh resets the page to 1 and load-more raises it. A successful page-1 response
 * replaces the rows, while later pages append. An empty type or "ALREADY" skips the request, so
 * those rows arrive only through setRelationList.
 */
package com.velsatia.zgxy.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.ask.adapter.AskUserAdapter;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.IActionCallbackListener;
import com.velsatia.zgxy.core.ask.AskActionImpl;
import com.velsatia.zgxy.model.api.AskWhoUserApiResponse;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问用户列表 Fragment
 */
public class AskUserFragment extends BaseFragmentWithList {
    private List<MineRelationEntity> mRelationList = new ArrayList<>();

    private AskActionImpl mActionImpl;
    private AskUserAdapter mAdapter;
    private String mSearchType;

    public static AskUserFragment newInstance(String type) {
        AskUserFragment fragment = new AskUserFragment();
        Bundle args = new Bundle();
        args.putString("searchType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        showLoading();
        // Requires the fragment to have been created through newInstance; without arguments,
        // getArguments() returns null.
        mSearchType = getArguments().getString("searchType");
        mActionImpl = new AskActionImpl(getContext());
        // 处理列表
        mAdapter = new AskUserAdapter(getActivity(), mRelationList, mSearchType);
        setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        // Even when no request is made, refreshComplete still runs, so a pull or load-more
        // indicator stops.
        if (StrUtil.isEmpty(mSearchType) || "ALREADY".equals(mSearchType)) {
            MyLog.i("mSearchType == null: mSearchType is not null");
            refreshComplete();
            return;
        }

        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAskWhoList(mSearchType, new IActionCallbackListener<AskWhoUserApiResponse>() {
            @Override
            public void onSuccess(AskWhoUserApiResponse data, Object... objs) {
                dismissDialog();

                // A code other than 0 leaves the rows untouched; refreshComplete below runs either
                // way.
                if (data.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mRelationList.clear();
                    }

                    List<MineRelationEntity> list = data.getRelationList();
                    if (list != null && list.size() > 0) {
                        mRelationList.addAll(list);
                    }

                    // An empty result does not switch to content, so the view stays in its
                    // previous state.
                    if (mRelationList.size() > 0) {
                        showContent();
                    }

                    mAdapter.notifyDataSetChanged();
                }

                refreshComplete();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                dismissDialog();
                // Undoes the increment from onLoadMore so the same page is requested again. For
                // example, a failed request for page 3 sets page back to 2, and the next load-more
                // asks for 3 again. Page 1 is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and rolled back if the request fails.
        mActionImpl.page += 1;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void onWidgetClick(View view) {}

    /**
     * Replaces the list wholesale; a null list is ignored, and an empty list clears the rows.
     */
    public void setRelationList(List<MineRelationEntity> list) {
        if (list != null && mRelationList != null) {
            mRelationList.clear();
            mRelationList.addAll(list);

            if (mRelationList.size() > 0) {
                showContent();
            }
            // mAdapter is created in initData, so this must not be called before initData has run.
            mAdapter.notifyDataSetChanged();
        }
    }
}
