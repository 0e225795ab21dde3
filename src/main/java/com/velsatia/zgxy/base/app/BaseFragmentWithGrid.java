/*
 * Base fragment for a pull-to-refresh grid with header and footer support, built on the layout
 * include_ptr_grid. initWidget wires item clicks and the refresh layout and makes the fragment its
 * own load-more listener, so its onRefresh and onLoadMore receive the gestures.
 */
package com.velsatia.zgxy.base.app;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.ptr.loadmore.GridViewWithHeaderAndFooter;

/**
 * @ClassName BaseFragmentWithGrid
 */
public abstract class BaseFragmentWithGrid extends BaseFragment implements ILoadMoreListener,
        AdapterView.OnItemClickListener {

    @Bind(R.id.load_more_grid_view)
    protected GridViewWithHeaderAndFooter mLoadMoreGridView;
    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    @Override
    public void initWidget() {
        // Unlike the list bases it does not call showLoading, so the content stays shown as
        // onCreateView left it.
        mLoadMoreGridView.setOnItemClickListener(this);
        // 下拉刷新控件初始化
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }

    /**
     * 设置GridView适配器
     *
     * @param adapter
     */
    protected void setAdapter(BaseAdapter adapter) {
        // The adapter is not kept, so this class has no data-change helper.
        mLoadMoreGridView.setAdapter(adapter);
    }

    @Override
    public void refreshComplete() {
        // Runs the base step too, and skips the grid once the view is unbound.
        super.refreshComplete();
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

    @Override
    protected int getLayoutId() {
        return R.layout.include_ptr_grid;
    }
}
