/*
 * Base activity for a refreshable list laid out in a RelativeLayout with a title bar.
 * initContentView places the empty view beneath the root's children, installs the root and binds
 * the fields; initWidget then prepares the refresh frame, starts in the loading state and calls
 * the subclass hooks setTitleView and initEvent in that order.
 */
package com.velsatia.zgxy.schoolmate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;

/**
 * 基类 相对布局显示的列表Activity
 */
public abstract class BaseRelativeListActivity extends BaseActivity implements
        ILoadMoreListener {
    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.include_loadmore_lv)
    ListView mLoadMoreListView;
    @Bind(R.id.include_title_rl)
    RelativeLayout mLlTitle;
    @Bind(R.id.include_title_back)
    TextView mTVTitleBack;
    @Bind(R.id.include_title_name)
    TextView mTVTitleName;
    @Bind(R.id.include_title_iv)
    ImageView mIVTitleImg;

    @Override
    protected void initContentView() {
        initRootView();
        initEmptyView();
        // The empty view fills the parent and is inserted at index 0, so it sits under every other
        // child of the root; the root must be a ViewGroup for the cast.
        mEmptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mRootView).addView(mEmptyView, 0);
        setContentView(mRootView);
        setILoadMoreListener(this);
        // Binding comes after setContentView because ButterKnife looks the fields up in the
        // installed content.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {
        // Does nothing until both views exist. Loading shows the empty view and hides the whole
        // refresh frame; showContent does the reverse.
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

    @Override
    public void initWidget() {
        initPtrFrameLayout(mPtrFrameLayout);
        // The list stays hidden behind the empty view until a subclass calls showContent.
        showLoading();
        setTitleView();
        initEvent();
    }

    /**
     * 刷新完成后处理的动作
     */
    @Override
    public void refreshComplete() {
        // Runs the base class handling first, then stops the frame's refresh indicator if the
        // frame is bound.
        super.refreshComplete();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list_rl;
    }

    /**
     * 设置事件处理监听，在initWidget中调用
     */
    protected abstract void initEvent();

    /**
     * 设置Title，在initWidget中调用
     */
    protected abstract void setTitleView();
}
