/*
 * Base activity for a pull-to-refresh list that can load further pages, shown from the layout
 * include_ptr_list whose list and refresh layout are bound into the two view fields. Subclasses
 * pass their adapter to setAdapter. They then call notifyDataSetChanged to switch between the
 * loading and content views, and refreshComplete or loadMoreFinish to close the refresh gestures.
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
 * @ClassName BaseActivityWithTopList
 */
public abstract class BaseActivityWithTopList extends BaseActivityWithTop implements
        ILoadMoreListener, AdapterView.OnItemClickListener {

    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;
    private BaseAdapter mAdapter;


    @Override
    public void initWidget() {
        // The screen starts on the loading view, and content appears only once
        // notifyDataSetChanged finds rows.
        showLoading();
        mLoadMoreListView.setOnItemClickListener(this);
        // 下拉刷新控件初始化
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    /**
     * 设置ListView适配器
     *
     * @param adapter
     */
    protected void setAdapter(BaseAdapter adapter) {
        mLoadMoreListView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        // The field is null after unbind, so a late refresh result skips it here.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 结束上拉加载
     *
     * @param hasMore
     */
    protected void loadMoreFinish(boolean hasMore) {
        mPtrFrameLayout.loadMoreFinish(hasMore);
    }

    /**
     * 更新数据源
     */
    protected void notifyDataSetChanged() {
        // 数据源不为空时刷新
        if (null != mAdapter && mAdapter.getCount() > 0) {
            // For example, an adapter whose getCount() is 0 after an empty reload, or no adapter
            // at all, shows the loading view instead of an empty list.
            showContent();
            mAdapter.notifyDataSetChanged();
        } else {
            showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list;
    }
}
