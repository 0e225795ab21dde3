/*
 * Gates both touch entry points on one flag. With paging off, onInterceptTouchEvent and
 * onTouchEvent return false without calling ViewPager, so the pager neither takes nor handles
 * drags.
 */
package com.velsatia.zgxy.base.app;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动的ViewPager，页面仍可由setCurrentItem切换
 */
public class NoSlidingViewPager extends ViewPager {
    private boolean isPagingEnabled = true;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With paging off, swipes go to the pages' own views instead of turning the page.
     */
    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is checked first, so ViewPager never sees the events while paging is off.
        return isPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isPagingEnabled && super.onTouchEvent(ev);
    }
}
