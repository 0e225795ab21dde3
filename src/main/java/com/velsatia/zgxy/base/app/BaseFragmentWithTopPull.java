/*
 * Turns the top bar title into a toggle that drops down a full-screen popup showing the decor view
 * of ProjectManagerActivity, hosted through a LocalActivityManager. onCreateView creates the
 * manager before the base class builds the view, and the arrow icon on the title follows the
 * popup's open state. Dismissing the popup resets the arrow, and if AppConstants.isProjectChanged
 * is set, it clears the flag and sends AppConstants.projectEntityList through updateProjectList.
 * onDestroyView destroys the embedded activities and drops the cached popup objects, so the next
 * view builds them again.
 */
package com.velsatia.zgxy.base.app;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.api.IApiCallbackListener;
import com.velsatia.zgxy.autolayout.utils.AutoUtils;
import com.velsatia.zgxy.core.app.AppActionImpl;
import com.velsatia.zgxy.core.app.IAppAction;
import com.velsatia.zgxy.main.ProjectManagerActivity;
import com.velsatia.zgxy.model.api.ApiResponse;
import com.velsatia.zgxy.utils.AppConstants;
import com.velsatia.zgxy.utils.eventbus.StudyInfoViewMsgEvent;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.AppUtil;
import com.velsatia.zgxy.utils.util.DrawableUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 顶部带导航条的下拉框类
 */

public abstract class BaseFragmentWithTopPull extends BaseFragmentWithTop{
    /* 弹出窗口 */
    private PopupWindow mProjectPW;
    /* 弹出窗口父级容器 */
    private Window mPopupWindow;
    /* 内嵌Activity的管理类 */
    private LocalActivityManager mLocalActivityManager;
    /* 弹出窗口的view */
    private View mProjectView;

    private IAppAction mIAppAction ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // true selects single-activity mode. Creation errors are only logged, and the base
            // view is still built.
            mLocalActivityManager = new LocalActivityManager(getActivity(), true);
            mLocalActivityManager.dispatchCreate(savedInstanceState);
        } catch (Exception e) {
            MyLog.e("zh", "exception:"+e.getMessage());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    private View initActivityView(Class<?> activity) {
        // The embedded activity is started once, keyed by its simple class name; later calls reuse
        // the cached Window and return the same decor view.
        if (mPopupWindow == null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), activity);
            mPopupWindow = mLocalActivityManager.startActivity(activity.getSimpleName(),intent);
        }
        return mPopupWindow.getDecorView();
    }

    @Override
    protected void initTopBar() {
        // super runs first so mTopViewHolder exists; the arrow starts pointing down.
        super.initTopBar();
        changeTitlePull(false);
        if(mTopViewHolder.topbarTvTitle != null)
        mTopViewHolder.topbarTvTitle.setOnClickListener(mTopTitleClickListener);
    }

    @Override
    public void setTopBarTitle(String title) {
        // Setting a new title also closes an open popup, which fires its dismiss listener.
        super.setTopBarTitle(title);
        if(mProjectPW != null && mProjectPW.isShowing()){
            mProjectPW.dismiss();
        }
    }

    private View.OnClickListener mTopTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtil.isFastClick()) return;
            // Toggle: if open, dismiss it and point the arrow down; if closed, show it and point
            // the arrow up.
            if(mProjectPW != null && mProjectPW.isShowing()){
                mProjectPW.dismiss();
                changeTitlePull(false);
            }else{
                showProjectMenu();
                changeTitlePull(true);
            }
        }
    };

    private void changeTitlePull( boolean up ) {
        // The icon size and spacing pass through AutoUtils width scaling, and the size then
        // through height scaling as well.
        int img = up ? R.drawable.main_turnup : R.drawable.main_turndown;
        DrawableUtil.setControlsDrawable(getContext(),mTopViewHolder.topbarTvTitle, img,
                AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(14)), AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(8)), 5,
                AutoUtils.getPercentWidthSize(AutoUtils.getPercentWidthSize(14)));
    }

    private void showProjectMenu() {
        // First open only: the popup fills the screen size from the display metrics and takes
        // focus. It gets a BitmapDrawable background so that outside touches can dismiss it.
        if (mProjectView == null) {
            if(mIAppAction == null){
                mIAppAction = new AppActionImpl(getContext());
            }

            mProjectView = initActivityView(ProjectManagerActivity.class);
            mProjectPW = new PopupWindow(mProjectView, AppUtil.getDisplayMetrics(getContext()).widthPixels, AppUtil.getDisplayMetrics(getContext()).heightPixels, true);
            mProjectPW.setBackgroundDrawable(new BitmapDrawable());
            mProjectPW.setOutsideTouchable(true);
            mProjectPW.setOnDismissListener(new PopupWindow.OnDismissListener(){
                @Override
                public void onDismiss() {
                    changeTitlePull(false);
                    projectChanged();
                }
            });
        }
        // Each open posts StudyInfoViewMsgEvent on the default EventBus so subscribers can refresh
        // before the menu appears.
        EventBus.getDefault().post(new StudyInfoViewMsgEvent());
        mProjectView = initActivityView(ProjectManagerActivity.class);
        mProjectPW.update();
        // Anchored below the title with a 10-unit vertical offset scaled by the height ratio.
        mProjectPW.showAsDropDown(mTopViewHolder.topbarTvTitle, 0, AutoUtils.getPercentHeightSize(10));
    }

    private void projectChanged() {
        // The flag is cleared before the request so one change is sent only once; on success the
        // response's code description is logged, and failures are ignored.
        if(!AppConstants.isProjectChanged){
            return;
        }
        AppConstants.isProjectChanged = false;
        mIAppAction.updateProjectList(AppConstants.projectEntityList, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                MyLog.e(response.getCodeDesc());
            }

            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the embedded ProjectManagerActivity. Nulling the cached objects forces
        // initActivityView and showProjectMenu to rebuild them for the next view.
        mLocalActivityManager.removeAllActivities();
        mLocalActivityManager = null;
        mPopupWindow = null;
        mProjectView = null;
        mProjectPW = null;
    }
}
