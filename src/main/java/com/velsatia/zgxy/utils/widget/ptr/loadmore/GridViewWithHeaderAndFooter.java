/*
 * A plain GridView subclass that adds nothing but the three standard constructors; being an
 * AbsListView, it is what PtrDefaultHandler2 checks for the top and the end of the content.
 */
package com.velsatia.zgxy.utils.widget.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 下拉刷新布局中的网格：滑到底部时由外层的PtrClassicFrameLayout上拉加载
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
