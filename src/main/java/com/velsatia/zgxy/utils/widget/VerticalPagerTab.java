/*
 * Vertical tab strip for a ViewPager. setViewPager fills the inner LinearLayout with one
 * fixed-height TextView per adapter page. From then on, both a page swipe and a tab click end in
 * select, which recolours the tabs and records mSelectedPosition. dispatchDraw paints the bar over
 * the children at the selected tab's top and bottom. The tabs are built only in setViewPager, so a
 * change in the adapter's page count shows only after it runs again.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsatia.zgxy.utils.ColorArgbConstants;

/**
 * 竖排的标签栏，与 ViewPager 联动。
 * One tab per page, top to bottom, titled by the adapter's getPageTitle; tapping a tab shows its
 * page without scrolling through the others. The current tab is white with green text and a
 * green bar on its left, the others grey.
 */
public class VerticalPagerTab extends ScrollView {

    private static final int UNSELECTED_BACKGROUND = 0xFFF6F6F6;

    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    private int mSelectedPosition;
    private Paint mPaint = new Paint();
    private int mBarWidth;

    public VerticalPagerTab(Context context) {
        this(context, null);
    }

    public VerticalPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        // 3 dp rounded to whole pixels: at density 2.75, 8.25 + 0.5 truncates to 8.
        mBarWidth = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setColor(ColorArgbConstants.COLOR_46BC62);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds a single child, so every tab goes into this container.
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Swipes reach select through this listener; the tab clicks below do too, since
        // setCurrentItem reports the new page here.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });

        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int tabHeight = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        int padding = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false jumps straight to the page without a scroll animation; the tab colours
                    // are then updated by the page-change listener.
                    mPager.setCurrentItem(position, false);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Marks the page the pager shows now, which may not be the first one.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? ColorArgbConstants.COLOR_46BC62 : ColorArgbConstants.COLOR_323232);
            tab.setBackgroundColor(selected ? Color.WHITE : UNSELECTED_BACKGROUND);
        }
        // Redraws so the bar moves to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for a position outside the tabs, for example while the container
        // is still empty, and then no bar is drawn.
        View tab = mTabsContainer.getChildAt(mSelectedPosition);
        if (tab != null) {
            // Tab tops are relative to the container at the top of the scrolled content, and the
            // canvas here is already offset by the scroll, so the bar moves with its tab.
            canvas.drawRect(0, tab.getTop(), mBarWidth, tab.getBottom(), mPaint);
        }
    }
}
