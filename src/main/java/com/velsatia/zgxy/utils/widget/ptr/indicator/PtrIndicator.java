/*
 * Holds the current pull offset and the height of the view being pulled, which the frame sets on
 * each move and at each pull's start, and turns them into a progress fraction and a release
 * threshold for handlers.
 */
package com.velsatia.zgxy.utils.widget.ptr.indicator;

/**
 * 下拉位置：内容移动的距离与被拉出的头部(或底部)的高度
 */
public class PtrIndicator {
    /** Offset of the content: above 0 pulled down, below 0 pulled up. */
    private int mCurrentPos;
    /** Height of the header (or footer) being pulled out. */
    private int mHeaderHeight;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;

    public void setCurrentPos(int currentPos) {
        mCurrentPos = currentPos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    /**
     * How far the header is out, 1 when fully shown; 0 while its height is not known.
     */
    public float getCurrentPercent() {
        if (mHeaderHeight == 0) return 0;
        // The absolute value lets a footer pull count like a header pull: -30 with height 60 gives
        // 0.5.
        return Math.abs(mCurrentPos) * 1f / mHeaderHeight;
    }

    /**
     * Pulled far enough that letting go starts the refresh (always, while the height is unknown).
     */
    public boolean isOverOffsetToRefresh() {
        // Example: height 80 and ratio 1.2 need an offset of at least 96 px.
        return Math.abs(mCurrentPos) >= mHeaderHeight * mRatioOfHeaderHeightToRefresh;
    }
}
