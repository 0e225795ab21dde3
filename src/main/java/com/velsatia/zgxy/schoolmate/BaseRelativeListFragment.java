/*
 * Base fragment for a refreshable, load-more list: initWidget prepares the refresh frame,
 * registers the fragment as its own load-more listener and then calls the subclass's initEvent,
 * while showLoading and showContent swap the empty view with the refresh frame.
 */
package com.velsatia.zgxy.schoolmate;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.base.app.BaseFragment;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 基类 相对布局显示的可刷新与加载更多的列表Fragment
 */
public abstract class BaseRelativeListFragment extends BaseFragment implements
        ILoadMoreListener {

    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.include_loadmore_lv)
    ListView mLoadMoreListView;

    @Override
    public void initWidget() {
        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
        initEvent();
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void showLoading() {
        // Does nothing until both the empty view and the frame exist; loading hides the whole
        // frame, list included.
        if (mEmptyView != null && mPtrFrameLayout != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mPtrFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        if (mEmptyView != null && mPtrFrameLayout != null) {
            mEmptyView.setVisibility(View.GONE);
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新完成后处理的动作
     */
    @Override
    public void refreshComplete() {
        super.refreshComplete();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Requires mPtrFrameLayout to be bound; isAllLoaded goes straight to the frame's
     * loadMoreFinish.
     */
    protected void loadMoreFinish(boolean isAllLoaded) {
        mPtrFrameLayout.loadMoreFinish(isAllLoaded);
    }

    /**
     * This layout differs from the activity base class's, yet it must still hold both bound ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.include_list_rl_withbtn;
    }

    /**
     * 设置事件处理监听，在initWidget中调用
     */
    protected abstract void initEvent();
}
