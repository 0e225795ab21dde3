package com.velsatia.zgxy.utils.widget.ptr;

import com.velsatia.zgxy.utils.widget.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新(上拉加载)的界面回调：头部或底部的显示随状态与位置变化
 */
public interface PtrUIHandler {

    /**
     * The frame is back at rest, with the content in its place.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The content has started to move away from its place.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * Refreshing (or loading more) has started.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * Refreshing (or loading more) has ended; the frame closes next.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * The content moved; status is the frame's state (1 at rest, 2 pulling, 3 loading, 4 done).
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
