/*
 * Decides for the frame whether a gesture may start a pull. A pull down is allowed only when
 * nothing in the content can scroll up, and a pull up only when a shown list inside the content
 * has its last row fully in view. Subclasses supply onRefreshBegin and onLoadMoreBegin, which the
 * frame calls as loading starts. The frame stays loading until refreshComplete or loadMoreFinish
 * is called on it.
 */
package com.velsatia.zgxy.utils.widget.ptr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新与上拉加载的处理：内容在顶部时可以下拉刷新，列表滑到底部时可以上拉加载
 */
public abstract class PtrDefaultHandler2 {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    /**
     * A pull down refreshes only when the content is at its top.
     */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    /**
     * A pull up loads more only at the end of a shown list that has rows; content without a list
     * (an empty page) has no end to load from.
     */
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        AbsListView list = findShownList(content);
        // An empty adapter never loads more.
        if (list == null || list.getCount() == 0) return false;
        int count = list.getChildCount();
        // The list can still scroll down when its last visible row is not the adapter's last, or
        // when the last child ends below the inner bottom edge. Example: 20 rows, last visible 19,
        // last child bottom 1010, height 1000, padding 0, so it can scroll and no load starts.
        // With no children laid out this is false, so the load is allowed.
        boolean canScrollDown = count > 0 && (list.getLastVisiblePosition() < list.getCount() - 1
                || list.getChildAt(count - 1).getBottom() > list.getHeight() - list.getPaddingBottom());
        return !canScrollDown;
    }

    /**
     * Whether the view, or a shown view inside it, can still scroll towards its top.
     */
    public static boolean canChildScrollUp(View view) {
        // A hidden view counts as unable to scroll, so a GONE list never blocks the pull.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            // A list answers from its own rows, and the views inside it are not searched.
            return list.getChildCount() > 0 && (list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        if (view.canScrollVertically(-1)) return true;
        // Any scrollable view nested anywhere in the content blocks the pull down.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canChildScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * The view itself when it is a list, else the first shown list inside it, else null.
     */
    private static AbsListView findShownList(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof AbsListView) return (AbsListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first: the first shown list in child order wins.
                AbsListView list = findShownList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
