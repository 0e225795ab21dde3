/*
 * Base fragment for a pull-to-refresh list on the layout include_ptr_list_db_menu, which must
 * contain both bound ids. It acts as its own refresh and load-more listener and starts on the
 * loading view. It switches to content through notifyDataSetChanged once the adapter passed to
 * setAdapter has rows.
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
 * 带列表和下拉刷新的界面
 *
 * @ClassName BaseFragmentWithListFab
 */
public abstract class BaseFragmentWithListFab extends BaseFragment implements ILoadMoreListener, AdapterView.OnItemClickListener {
    @Bind(R.id.include_loadmore_lv)
    protected ListView mLoadMoreListView;
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;


    private BaseAdapter mAdapter;


    @Override
    public void initWidget() {
        // The loading view stays until notifyDataSetChanged finds rows.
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
        // The field is null after unbind in onDestroyView, so a late refresh result skips it.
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
            // For example, an adapter with 0 rows, or no adapter set yet, keeps or returns to the
            // loading view.
            showContent();
            mAdapter.notifyDataSetChanged();
        } else {
            showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_list_db_menu;
    }

}
