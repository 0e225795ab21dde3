/*
 * Base fragment that builds its view once and delays setup until that view exists and the fragment
 * is visible. The view stacks an empty layout, which has its own refresh layout and list, above
 * the subclass layout, and showLoading or showContent chooses which one is shown. onCreateView and
 * setUserVisibleHint both call lazyLoad, which runs initWidget, getProgressDialog and initData at
 * most once. Refresh and load-more gestures from any layout given to initPtrFrameLayout go to
 * mILoadMoreListener. The dialog helpers all act on the host BaseActivity's dialog through
 * AlertUtil.
 */
package com.velsatia.zgxy.base.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.IBaseViewListener;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.utils.util.AlertUtil;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.ptr.PtrDefaultHandler2;
import com.velsatia.zgxy.utils.widget.ptr.PtrFrameLayout;
import com.velsatia.zgxy.utils.widget.sweetalert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName BaseFragment
 */
public abstract class BaseFragment extends Fragment implements IBaseViewListener, View.OnClickListener {
    /**
     * True from the first build of the view until lazyLoad consumes it; only onCreateView sets it.
     */
    protected boolean isInitView;
    /**
     * Mirrors the last user-visible hint; lazyLoad needs it to be true.
     */
    protected boolean isVisible;
    // 不一定所有的fragment都需要添加eventBus
    private boolean isRegisterEventBus = false;
    /**
     * Null until getProgressDialog runs inside lazyLoad, so a dialog helper called before setup
     * passes null to AlertUtil.
     */
    private SweetAlertDialog dialog;

    /**
     * Receives refresh and load-more starts; when it is null, the handler from initPtrFrameLayout
     * just ends the gesture.
     */
    protected ILoadMoreListener mILoadMoreListener;

    /**
     * 空布局
     */
    protected View mEmptyView;
    /**
     * 内容显示的布局
     */
    protected View mRootView;
    protected BaseActivity.EmptyViewHolder mEmptyViewHolder;
    /**
     * The whole view returned by onCreateView. It is never cleared, so a recreated view reuses the
     * same tree.
     */
    protected View mView;
    protected LayoutInflater mInflater;

    protected abstract int getLayoutId();

    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        if (!isInitView || !isVisible) {
            return;
        }
        try {
            if (mView != null) {
                // The flag is cleared before the steps run, so setup is not repeated. If a step
                // throws, the exception is printed and the later steps are skipped.
                isInitView = false;
                initWidget();
                getProgressDialog();
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for initEmptyView and initContentView, which inflate with it.
        mInflater = inflater;
        if (null == mView) {
            // Fields are bound before lazyLoad because a subclass initWidget uses them. If the
            // fragment is already visible, setup runs now; otherwise it waits for
            // setUserVisibleHint(true).
            mView = initContentView();
            showContent();
            ButterKnife.bind(this, mView);
            isInitView = true;
            lazyLoad();
        } else {
            // On reuse of the cached view only the fields are rebound, since onDestroyView unbound
            // them.
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    /**
     * 初始化空布局
     */
    protected void initEmptyView() {
        mEmptyView = mInflater.inflate(R.layout.include_empty_ptr, null);
        mEmptyViewHolder = new BaseActivity.EmptyViewHolder(mEmptyView);
        // The empty layout gets its own refresh handling, so pulling on it also reaches
        // mILoadMoreListener.
        initPtrFrameLayout(mEmptyViewHolder.mPtrFrameLayout);
    }

    /**
     * 初始化下拉刷新布局
     */
    protected void initPtrFrameLayout(final PtrClassicFrameLayout mPtrFrameLayout) {
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a listener the refresh is ended at once so the header does not stay
                // open.
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onRefresh();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (mILoadMoreListener != null) {
                    mILoadMoreListener.onLoadMore();
                } else {
                    mPtrFrameLayout.refreshComplete();
                }
            }
        });
        // 设置相关属性
        mPtrFrameLayout.setResistance(1.7f);
        // Refresh triggers after pulling 1.2 times the header height, and because pull-to-refresh
        // is off it fires on release; the header closes over 1000 ms.
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(1000);
        mPtrFrameLayout.setPullToRefresh(false);
    }

    /**
     * 初始化内容视图
     *
     * @return
     */
    protected View initContentView() {
        // A layout id of 0 yields a null view, so onCreateView returns null and lazyLoad does
        // nothing.
        if (getLayoutId() != 0) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setVerticalGravity(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // initEmptyView runs first because mEmptyView is used below. Both children fill the
            // container, and showContent in onCreateView then hides the empty one.
            initEmptyView();
            mRootView = mInflater.inflate(getLayoutId(), null);
            mEmptyView.setLayoutParams(params);
            mRootView.setLayoutParams(params);
            layout.addView(mEmptyView);
            layout.addView(mRootView);
            return layout;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (AppUtil.isFastClick()) {
            return;
        }
        // Subclasses handle clicks in onWidgetClick, which is reached only when
        // AppUtil.isFastClick returns false.
        onWidgetClick(v);
    }

    @Override
    public void onDestroyView() {
        // Dialog and EventBus cleanup run before the fields are unbound and before the superclass
        // tears down the view.
        cancelDialog();
        unregisterEventBus();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    public void registerEventBus() {
        // The flag turns repeated register or unregister calls into no-ops; onDestroyView
        // unregisters.
        if (!isRegisterEventBus) {
            EventBus.getDefault().register(this);
            isRegisterEventBus = true;
        }
    }

    public void unregisterEventBus() {
        if (isRegisterEventBus) {
            EventBus.getDefault().unregister(this);
            isRegisterEventBus = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-applies the stored hint so that a fragment visible before its activity was created
        // still runs onVisible.
        if (getUserVisibleHint()) {
            this.setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onInvisible() {
    }

    public void refreshComplete() {
        // Only the empty layout's refresh is ended here; the list and grid subclasses also end
        // their own.
        if (mEmptyViewHolder != null && mEmptyViewHolder.mPtrFrameLayout != null) {
            mEmptyViewHolder.mPtrFrameLayout.refreshComplete();
        }
    }

    public void setILoadMoreListener(ILoadMoreListener mILoadMoreListener) {
        this.mILoadMoreListener = mILoadMoreListener;
    }

    public void showLoading() {
        // Both toggles skip null views, so they may run before initContentView has built the
        // views.
        if (mRootView != null) mRootView.setVisibility(View.GONE);
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        if (mRootView != null) mRootView.setVisibility(View.VISIBLE);
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }


    /**
     * 获取dialog
     */
    public void getProgressDialog() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        dialog = ((BaseActivity) getActivity()).getDialog();
    }


    public void showProgressDialog(int resId) {
        // A resource id of 0 shows nothing; the other dialog helpers share this guard.
        if (resId == 0) return;
        AlertUtil.showProgressDialog(dialog, getResources().getColor(R.color.color_46BC62), getResources().getString(resId));
    }

    public void dismissDialog() {
        AlertUtil.dismissDialog(dialog);
    }

    public void showButtonDialog(int title, String content, SweetAlertDialog.OnSweetClickListener listener) {
        if (title == 0) return;
        AlertUtil.showButtonDialog(dialog, getResources().getString(title), content, "确定", "取消", listener);
    }

    public void showSureSuccessDialog(int content, SweetAlertDialog.OnSweetClickListener listener) {
        if (content == 0) return;
        AlertUtil.showSureSuccessDialog(dialog, getResources().getString(content), getResources().getString(R.string.alert_confirm), listener);
    }

    public void showErrorDialog(int content) {
        if (content == 0) return;
        AlertUtil.showErrorDialog(dialog, getResources().getString(content), getResources().getString(R.string.alert_confirm));
    }

    public void showSuccessDialog(int content) {
        if (content == 0) return;
        AlertUtil.showSuccessDialog(dialog, getResources().getString(content), getResources().getString(R.string.alert_confirm));
    }

    public void showWarningDialog(int content) {
        if (content == 0) return;
        AlertUtil.showWarningDialog(dialog, getResources().getString(content), getResources().getString(R.string.alert_confirm));
    }

    public void cancelDialog() {
        AlertUtil.cancelDialog(dialog);
    }

    /**
     * 增加一个头布局与列表使用
     *
     * @param adapter
     */
    protected void addHeadViewWithList(View headView, BaseAdapter adapter) {
        // Acts only once initEmptyView has run. It reveals the empty layout's list and adds the
        // header before setting the adapter.
        if (mEmptyView != null && mEmptyViewHolder != null) {
            mEmptyViewHolder.includeEmptyLv.setVisibility(View.VISIBLE);
            mEmptyViewHolder.includeEmptyLv.addHeaderView(headView);
            mEmptyViewHolder.includeEmptyLv.setAdapter(adapter);
        }
    }
}
