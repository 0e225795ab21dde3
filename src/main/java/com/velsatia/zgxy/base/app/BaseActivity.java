/*
 * Base for the app's screens. onCreate registers the screen with AppManager, inflates the
 * getLayoutId layout, binds views, shows the content and then calls initWidget and initData.
 * Content and an optional pull-to-refresh empty view swap through showLoading and showContent.
 * Refresh and load-more pulls go to the ILoadMoreListener given by setILoadMoreListener. The
 * screen also owns one lazily made dialog, an optional EventBus registration and the logout on API
 * code -2. onDestroy releases these before the views are unbound and the screen leaves AppManager.
 */
package com.velsatia.zgxy.base.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.IBaseViewListener;
import com.velsatia.zgxy.base.ILoadMoreListener;
import com.velsatia.zgxy.core.download.DownloadTaskManager;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.main.LoginActivity;
import com.velsatia.zgxy.update.UploadDialogView;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.ApiMsgEvent;
import com.velsatia.zgxy.utils.util.AlertUtil;
import com.velsatia.zgxy.utils.util.AppManager;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.ToastUtil;
import com.velsatia.zgxy.utils.widget.ptr.PtrClassicFrameLayout;
import com.velsatia.zgxy.utils.widget.ptr.PtrDefaultHandler2;
import com.velsatia.zgxy.utils.widget.ptr.PtrFrameLayout;
import com.velsatia.zgxy.utils.widget.sweetalert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName BaseActivity
 * 所有界面的基类：布局、空布局、下拉刷新、对话框、EventBus 与界面栈管理
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseViewListener, View.OnClickListener {
    // 不一定所有的activity都需要添加eventBus
    private boolean isRegisterEventBus = false;
    /**
     * One dialog per screen, made on first use; the fragments of the screen share it through
     * getDialog.
     */
    private SweetAlertDialog dialog;

    /**
     * Read on every pull rather than when the handler is made, so setILoadMoreListener works
     * before or after initPtrFrameLayout.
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
    /**
     * Null until initEmptyView runs, which in this code only BaseActivityWithTop does;
     * refreshComplete and addHeadViewWithList check for that.
     */
    protected EmptyViewHolder mEmptyViewHolder;
    protected LayoutInflater mInflater;

    /**
     * Layout for the page body. 0 means nothing is inflated and mRootView stays null, which the
     * show methods tolerate.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Must be set before initContentView, which inflates through it.
        mInflater = LayoutInflater.from(this);
        initContentView();
        // Bound before showContent, since several screens switch bound views in showContent.
        ButterKnife.bind(this);
        showContent();
        initWidget();
        initData();
    }

    /**
     * 初始化内容视图，默认显示getLayoutId()的布局
     */
    protected void initContentView() {
        // A layout id of 0 sets no content view.
        if (getLayoutId() != 0) {
            initRootView();
            setContentView(mRootView);
        }
    }

    /**
     * 加载内容布局
     */
    protected void initRootView() {
        // Inflated with a null parent; whoever adds it sets its layout params.
        mRootView = mInflater.inflate(getLayoutId(), null);
    }

    /**
     * 初始化空布局
     */
    protected void initEmptyView() {
        mEmptyView = mInflater.inflate(R.layout.include_empty_ptr, null);
        mEmptyViewHolder = new EmptyViewHolder(mEmptyView);
        // The empty view can be pulled too, so a screen with no data can still refresh.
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
                // With no listener the header is closed at once so it does not stay stuck open.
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
        // The pull is tuned by three values: a resistance of 1.7, a refresh threshold of 1.2 times
        // the header height, and a 1000 ms close.
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(1000);
        // Refresh starts on release rather than as soon as the pull passes the threshold.
        mPtrFrameLayout.setPullToRefresh(false);
    }

    /**
     * Replaces any earlier listener. Passing null makes pulls close again without loading.
     */
    public void setILoadMoreListener(ILoadMoreListener mILoadMoreListener) {
        this.mILoadMoreListener = mILoadMoreListener;
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (AppUtil.isFastClick()) {
            return;
        }
        // Only clicks that pass the fast-click check reach onWidgetClick, so subclasses handle
        // clicks there rather than by overriding onClick.
        onWidgetClick(v);
    }

    @Override
    protected void onDestroy() {
        // Dialog and EventBus are released before the views are unbound.
        AlertUtil.cancelDialog(dialog);
        unregisterEventBus();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void registerEventBus() {
        // The flag keeps EventBus from getting a second registration of this screen.
        if (!isRegisterEventBus) {
            // EventBus rejects a class with no @Subscribe methods. onApiMsgEvent gives every
            // BaseActivity one, so register finds a subscriber in every subclass.
            EventBus.getDefault().register(this);
            isRegisterEventBus = true;
        }
    }

    public void unregisterEventBus() {
        if (isRegisterEventBus) {
            // Calling this when not registered does nothing, which lets onDestroy call it
            // unconditionally.
            EventBus.getDefault().unregister(this);
            isRegisterEventBus = false;
        }
    }

    /**
     * 接口返回-2时重新登录：清空登录信息，关闭所有界面，打开登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiMsgEvent(ApiMsgEvent event) {
        // Every registered screen gets the event; the first one finishes them all, so the others
        // find themselves finishing and stop here.
        if (event.getCode() != -2 || isFinishing()) {
            return;
        }
        // 清空登录信息
        IMineActionImpl.cancelLogin(getApplicationContext());
        // finish所有activity
        AppManager.getAppManager().finishAllActivity();
        // 跳转至登录页面
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    /**
     * 网络变化，由NetworkChangeReceiver通知最上层的界面
     *
     * @param type 3 Wi-Fi, 2 移动网络, 1 无网络
     */
    public void onNetworkChange(int type) {
        // Example: type 1 shows the no-network toast. Type 2 pauses all downloads only while
        // AppConstants.isWifiUseDownload is set. Type 3, and any other value, does nothing.
        if (type == 1) {
            ToastUtil.showToast(getApplicationContext(), R.string.alert_network_none);
        } else if (type == 2 && AppConstants.isWifiUseDownload) {
            // 仅Wi-Fi下载：切到移动网络时暂停下载
            DownloadTaskManager.getImpl().pauseAllTask();
        }
    }

    /**
     * 定时更新通知到达且应用在前台时，检查新版本并弹出升级框
     */
    public void onUploadMsgEventMain() {
        new UploadDialogView(this, false);
    }

    public void refreshComplete() {
        // Closes only the empty view's refresh header. Any other PtrClassicFrameLayout on the
        // screen must be closed by its own code.
        if (mEmptyViewHolder != null && mEmptyViewHolder.mPtrFrameLayout != null) {
            mEmptyViewHolder.mPtrFrameLayout.refreshComplete();
        }
    }

    public void showLoading() {
        // The empty view, which can be pulled to refresh, takes the content's place.
        if (mRootView != null) mRootView.setVisibility(View.GONE);
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        if (mRootView != null) mRootView.setVisibility(View.VISIBLE);
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    /**
     * 获取dialog，第一次调用时创建
     */
    public SweetAlertDialog getDialog() {
        // Made with this activity as its context; onDestroy cancels it.
        if (dialog == null) {
            dialog = new SweetAlertDialog(this);
        }
        return dialog;
    }

    /**
     * 初始化dialog
     */
    public void getProgressDialog() {
        // Only makes sure the shared dialog exists; it shows nothing.
        getDialog();
    }

    public void showProgressDialog(int resId) {
        // A resource id of 0 is treated as no message and shows nothing.
        if (resId == 0) return;
        // The progress colour is always color_46BC62. The same dialog instance is also reused for
        // error messages.
        AlertUtil.showProgressDialog(getDialog(), getResources().getColor(R.color.color_46BC62), getResources().getString(resId));
    }

    public void dismissDialog() {
        // Reads the field directly, so if no dialog was ever made it passes null to AlertUtil.
        AlertUtil.dismissDialog(dialog);
    }

    public void showErrorDialog(int content) {
        // A 0 id shows nothing, as in showProgressDialog.
        if (content == 0) return;
        showErrorDialog(getResources().getString(content));
    }

    public void showErrorDialog(String content) {
        AlertUtil.showErrorDialog(getDialog(), content, getResources().getString(R.string.alert_confirm));
    }

    /**
     * 增加一个头布局与列表使用
     */
    protected void addHeadViewWithList(View headView, BaseAdapter adapter) {
        // Does nothing until initEmptyView has run.
        if (mEmptyView != null && mEmptyViewHolder != null) {
            // The header is added before setAdapter, which older Android versions require for
            // ListView headers.
            mEmptyViewHolder.includeEmptyLv.setVisibility(View.VISIBLE);
            mEmptyViewHolder.includeEmptyLv.addHeaderView(headView);
            mEmptyViewHolder.includeEmptyLv.setAdapter(adapter);
        }
    }

    /**
     * A null fragment is ignored. The fragment replaces whatever is in the container and is not
     * added to the back stack.
     */
    protected void showFragment(Fragment fragment, @IdRes int container_id) {
        if (fragment == null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes the fragments already in the container. show makes this one visible even
        // if it was hidden before.
        ft.replace(container_id, fragment);
        ft.show(fragment);
        // commit, not commitAllowingStateLoss, so calling this after the activity state is saved
        // throws.
        ft.commit();
    }

    /**
     * 空布局：下拉刷新控件与其中的列表
     */
    public static class EmptyViewHolder {
        /**
         * Both views come from include_empty_ptr, and the refresh frame wraps the list.
         */
        @Bind(R.id.include_empty_ptr)
        PtrClassicFrameLayout mPtrFrameLayout;
        @Bind(R.id.include_empty_lv)
        ListView includeEmptyLv;

        public EmptyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
