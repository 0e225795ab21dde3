/*
 * Base for top-bar fragments whose page is a list inside a pull-to-refresh frame, using the
 * include_ptr_list layout. initWidget shows the loading state and wires item clicks, the refresh
 * frame and the load-more listener. setAdapter keeps the adapter so notifyDataSetChanged can
 * switch between the loading and content states by item count.
 */
package com.velsatia.zgxy.base.app;

import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 列表与下拉刷新加载宿主
 */

public abstract class BaseFragmentWithTopList extends BaseFragmentWithTop implements ILoadMoreListener,
        AdapterView.OnItemClickListener{
    @Bind(R.id.include_loadmore_lv) protected ListView mLoadMoreListView;
    /**
     * Package-private, unlike the list view, but still filled by the generated binder.
     */
    @Bind(R.id.include_loadmore_ptr) PtrClassicFrameLayout mPtrFrameLayout;

    private BaseAdapter mAdapter;

    @Override
    public void initWidget() {
        // The loading state stays until notifyDataSetChanged finds at least one item.
        showLoading();
        mLoadMoreListView.setOnItemClickListener(this);
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    protected void setAdapter(BaseAdapter adapter){
        mLoadMoreListView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // Null-checked because the binder's unbind may already have cleared the frame.
        if (mPtrFrameLayout != null)   mPtrFrameLayout.refreshComplete();
    }

    /**
     * 刷新结束后可加载数据
     */
    protected void loadMoreFinish(boolean enable){
        mPtrFrameLayout.loadMoreFinish(enable);
    }

    protected void notifyDataSetChanged(){
        // With no adapter or zero items the loading state is shown instead of an empty list, and
        // the adapter is not notified in that case.
        if(mAdapter != null && mAdapter.getCount() > 0){
            showContent();
            mAdapter.notifyDataSetChanged();
        }else{
            showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }
}
