/*
 * Banner made of a ViewPager with a row of ImageView dots laid over its bottom centre. setPages
 * copies the data and installs a new adapter that builds every page from a fresh holder. Both
 * setPages and setPageIndicator rebuild the dots, one per item. The pager's callbacks repaint the
 * dots and are passed on to the caller's listener. Auto-turning is one Runnable that reposts
 * itself, and every path that schedules it cancels it first, so at most one tick is ever pending.
 */
package com.velsatia.zgxy.utils.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsatia.zgxy.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.velsatia.zgxy.utils.widget.convenientbanner.holder.Holder;
import com.velsatia.zgxy.utils.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一个 ViewPager 加底部的页面指示点，可自动翻页。
 * Pages are built by the holders from setPages; while turning, it moves one page every interval
 * and wraps from the last page back to the first. A finger on the banner holds the turning.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Unselected and selected indicator drawables; empty until setPageIndicator.
     */
    private int[] mIndicatorIds;
    private List<ImageView> mIndicators = new ArrayList<>();
    /**
     * Gap in pixels between neighbouring dots.
     */
    private int mDotSpace;

    /**
     * Tells a touch release whether to restart the countdown; only startTurning sets it.
     */
    private boolean mTurning;
    /**
     * Interval in ms, reused by every tick and after every touch release.
     */
    private long mTurningTime;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // Keeps ticking while turning, so pages set after startTurning turn too.
            int count = mDatas.size();
            if (count > 1) {
                // Worked case: with 3 pages and page 2 showing, (2 + 1) % 3 is 0, so the banner
                // wraps back to the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(mTurnTask, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Default gap of the dot row from the bottom edge; setPageIndicator can change it.
        indicatorParams.bottomMargin = dp(10);
        addView(mIndicatorLayout, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Runs before the caller's listener, so the dots are already current when the
                // caller is told.
                updateIndicators(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows one page per item of datas, each built by a holder from holderCreator. The list is
     * copied, so later changes to the caller's list need another setPages.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        // A new adapter each time makes the pager rebuild every page from the new list.
        mDatas = new ArrayList<>(datas);
        mViewPager.setAdapter(new BannerAdapter());
        // Without ids no dots are made yet; setPageIndicator builds them later from the data
        // count.
        if (mIndicatorIds != null) {
            buildIndicators();
        }
        return this;
    }

    /**
     * Indicator dots, ids[0] for the other pages and ids[1] for the current one.
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        // Defaults are 4 dp between dots and 10 dp from the bottom, the same bottom gap the
        // constructor sets.
        return setPageIndicator(page_indicatorId, dp(4), dp(10));
    }

    /**
     * As setPageIndicator(int[]), with the gap between neighbouring dots and the distance of the
     * dot row from the bottom edge, both in pixels.
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId, int dotSpace, int bottomMargin) {
        mIndicatorIds = page_indicatorId;
        ((LayoutParams) mIndicatorLayout.getLayoutParams()).bottomMargin = bottomMargin;
        mDotSpace = dotSpace;
        // Rebuilding the dots requests a layout, which also applies the changed bottom margin. The
        // ids array must hold at least two entries, because updateIndicators reads [0] and [1].
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Called along with the banner's own indicator update.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * Repaints the dots at once; if the page really changes, onPageSelected repaints them again
     * with the same index.
     */
    public void setcurrentitem(int index) {
        mViewPager.setCurrentItem(index);
        updateIndicators(index);
    }

    /**
     * Turns to the next page every autoTurningTime ms until stopTurning.
     */
    public void startTurning(long autoTurningTime) {
        // Cancelling first keeps repeated calls from stacking ticks, and the first turn comes a
        // full interval after this call.
        removeCallbacks(mTurnTask);
        mTurning = true;
        mTurningTime = autoTurningTime;
        postDelayed(mTurnTask, autoTurningTime);
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Holds the turning while a finger is down and starts the count again on release.
        int action = ev.getActionMasked();
        // Cancelled on every press, even when not turning, in which case nothing is queued.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnTask);
        } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(mTurnTask);
            // Counts a full interval again, so a page never turns right after the finger lifts.
            postDelayed(mTurnTask, mTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the queued tick, so no page turns while the banner is off the window; mTurning is
        // left as it is.
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a left gap, so n dots have n − 1 gaps: 5 dots with a 4
            // px space add 16 px.
            if (i > 0) {
                params.leftMargin = mDotSpace;
            }
            mIndicatorLayout.addView(dot, params);
            mIndicators.add(dot);
        }
        updateIndicators(mViewPager.getCurrentItem());
    }

    private void updateIndicators(int selected) {
        // Before setPageIndicator there are no ids and no dots, so nothing is painted.
        if (mIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < mIndicators.size(); i++) {
            // An index with no matching dot leaves every dot unselected.
            mIndicators.get(i).setImageResource(i == selected ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus 0.5 and truncated gives
        // 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the banner's list, which setPages replaces together with the adapter.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing by identity
            // matches them.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh holder and view for each page, so a page that is destroyed and shown again
            // is built anew.
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // position is the data index captured when this page was built.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
