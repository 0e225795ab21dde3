/*
 * Lists the user's attention relations for a search type, either as a plain paged list or filtered
 * by search text. initData builds the adapter over a shared list and loads page 1. Pull-to-refresh
 * resets the page to 1 and load-more advances it; both then call getData, which hands the page to
 * IMineActionImpl. The shared callback clears the list on page 1, appends results, and steps the
 * page back on failure. When marked as a search page through setSearch, it also follows EventBus
 * search-text events and reloads from page 1.
 */
package com.velsatia.zgxy.mine.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.base.app.BaseFragmentWithList;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgxy.model.api.MineAttentionApiResponse;
import com.velsatia.zgxy.model.app.mine.MineRelationEntity;
import com.velsatia.zgxy.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineAttentionFragment extends BaseFragmentWithList {
    private String searchContent, searchType;
    private int page = 1;
    /**
     * Off by default, so search-text events are ignored unless setSearch(true) is called.
     */
    private boolean isSearch = false;
    private List<MineRelationEntity> mRelationList;
    private MineAttentionAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    public static MineAttentionFragment newInstance(String searchContent, String searchType) {
        MineAttentionFragment fragment = new MineAttentionFragment();
        Bundle args = new Bundle();
        // trim runs on the search text, so callers must pass a non-null string, empty for no
        // search.
        args.putString("searchContent", searchContent.trim());
        args.putString("searchType", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        registerEventBus();
        searchType = getArguments().getString("searchType");
        mRelationList = new ArrayList<>();
        mActionImpl = new IMineActionImpl(getContext());
        // The adapter shares mRelationList and the same action object, so clearing or appending
        // the list changes what the adapter shows.
        mAdapter = new MineAttentionAdapter(mActionImpl, getContext(), mRelationList, searchType);
        setAdapter(mAdapter);
        searchContent = getArguments().getString("searchContent");
        // Non-empty search text switches to the content state at once instead of waiting for
        // results.
        if (!StrUtil.isEmpty(searchContent)) {
            showContent();
        }

        getData();
    }

    private void getData() {
        // The page is written into the action object before each request, because neither request
        // method takes a page argument.
        mActionImpl.page = page;
        showProgressDialog(R.string.alert_load_ing);
        // Empty text loads the plain list; any text goes to the search request with the same type
        // and callback.
        if (StrUtil.isEmpty(searchContent)) {
            mActionImpl.getAttentionList(searchType, mIApiCallbackListener);
        } else {
            mActionImpl.getAttentionListForSearch(searchType, searchContent, mIApiCallbackListener);
        }
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * Runs on the main thread; when searching is enabled it takes the new text and restarts from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        if (isSearch) {
            searchContent = event.getSearchContent();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initData, so no events reach the fragment after it is
        // destroyed.
        unregisterEventBus();
    }

    private IApiCallbackListener mIApiCallbackListener = new IApiCallbackListener<MineAttentionApiResponse>() {
        @Override
        public void onSuccess(MineAttentionApiResponse response) {
            refreshComplete();
            if (response.getCode() == 0) {
                List<MineRelationEntity> relations = response.getRelationList();
                // Page 1 replaces the list and later pages append; for example, a refresh followed
                // by two load-mores leaves pages 1, 2 and 3 in order.
                if (page == 1) {
                    mRelationList.clear();
                }
                if (relations != null && relations.size() > 0) {
                    mRelationList.addAll(relations);
                }
                notifyDataSetChanged();
            }
            dismissDialog();
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            refreshComplete();
            dismissDialog();
        }
    };

    /**
     * Returns this so it can be chained after newInstance.
     */
    public MineAttentionFragment setSearch(boolean search) {
        isSearch = search;
        return this;
    }
}
