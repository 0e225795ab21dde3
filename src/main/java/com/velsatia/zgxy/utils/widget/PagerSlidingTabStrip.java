/*
 * A horizontally scrolling tab bar bound to a ViewPager by setViewPager, which builds one TextView
 * per adapter page and registers a page-change listener. During scrolling the listener stores the
 * position and offset, scrolls the strip and invalidates, so onDraw slides the indicator between
 * two tabs; on selection it recolours the tabs. The strip holds a single LinearLayout, which the
 * tabs fill by weight when there is spare width.
 */
package com.velsatia.zgxy.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatia.zgxy.utils.ColorArgbConstants;

/**
 * 与 ViewPager 联动的标签栏。
 * One tab per page, titled by the pager adapter's getPageTitle; tapping a tab shows its page. The
 * indicator under the tabs follows the pager while it scrolls, and the current tab's text is in the
 * theme green. When the tabs are narrower than the strip they share its width; otherwise the strip
 * scrolls to keep the current tab in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_SIZE_SP = 15;

    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * mCurrentPosition and mCurrentOffset follow the scroll and place the indicator;
     * mSelectedPosition changes only on selection and sets the text colours.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private int mSelectedPosition;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the strip's width when the tabs are narrower, which lets
        // the weights share the space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);

        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density + 0.5f);
        // Never below 1 pixel, so the underline shows at low densities.
        mUnderlineHeight = Math.max(1, (int) (0.5f * density));
        mTabPadding = (int) (12 * density + 0.5f);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Each call adds another listener, so a strip bound twice receives every event twice.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mSelectedPosition = position;
                updateTabColors();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Clears old tabs so a repeated call does not duplicate them.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // getAdapter returns null when no adapter is set, so the adapter must be in place before
        // this call.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Weight 1 on a wrapping width splits only the spare width evenly, so longer titles
            // keep wider tabs.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Starts from the pager's page, so a pager already moved off page 0 is reflected without
        // scrolling.
        mCurrentPosition = pager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        mCurrentOffset = 0;
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(
                    i == mSelectedPosition ? ColorArgbConstants.COLOR_46BC62 : ColorArgbConstants.COLOR_323232);
        }
    }

    /**
     * Scrolls so the tab under the indicator stays in view, near the left edge.
     */
    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        // Example: tab left 200, width 100, offset 0.5 → 250; at density 2 the padding is 24, so
        // 250 − 96 = 154.
        int x = tab.getLeft() + (int) (tab.getWidth() * offset);
        // The first tab at rest keeps x at its left edge, 0, so the strip sits at its start.
        if (position > 0 || offset > 0) {
            x -= mTabPadding * 4;
        }
        // HorizontalScrollView clamps this to its scroll range, so targets past either end stop at
        // the edge.
        scrollTo(x, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();

        mPaint.setColor(ColorArgbConstants.COLOR_E5E5E5);
        // Spans the container's width, which can be wider than the strip when the tabs scroll.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);

        // Between the current tab and the next one by the scroll offset.
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // getChildAt returns null past the last tab, so on the last page the indicator stays on
        // the current tab.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (mCurrentOffset > 0 && next != null) {
            // Example: current tab 0 to 100, next 100 to 250, offset 0.4 → indicator from 40 to
            // 160.
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        mPaint.setColor(ColorArgbConstants.COLOR_46BC62);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }
}
