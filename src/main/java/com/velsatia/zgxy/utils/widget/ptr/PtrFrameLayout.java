/*
 * Wraps one content view, with a header above it and a footer below it, and turns vertical drags
 * into pulls. dispatchTouchEvent watches each gesture. Once the finger passes the touch slop in a
 * direction the PtrDefaultHandler2 allows, startPull takes the gesture from the content and moveTo
 * shifts all three views. The status goes from INIT to PREPARE on leaving rest, to LOADING on a
 * far enough release (or pull), to COMPLETE on refreshComplete, and back to INIT when the frame
 * reaches 0 again. Each step is sent to every PtrUIHandler, and mIsLoadMore, set for each pull,
 * tells them which side is active.
 */
package com.velsatia.zgxy.utils.widget.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velsatia.zgxy.utils.widget.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载布局：包着一个内容视图(列表)。内容在顶部时下拉、放手后刷新；
 * 列表在底部时上拉、放手后加载更多。refreshComplete结束这两种加载。
 * The header sits above the content and the footer below it; a pull moves all three by the same
 * offset.
 */
public class PtrFrameLayout extends FrameLayout {
    /**
     * Passed as is to onUIPositionChange, so handlers compare against these numbers.
     */
    private static final byte PTR_STATUS_INIT = 1;
    private static final byte PTR_STATUS_PREPARE = 2;
    private static final byte PTR_STATUS_LOADING = 3;
    private static final byte PTR_STATUS_COMPLETE = 4;
    /** Time to close the header once loading has ended. */
    private static final int DURATION_TO_CLOSE_HEADER = 1000;

    private View mHeaderView;
    private View mFooterView;
    private PtrDefaultHandler2 mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;
    /** True while the pull or the loading is the footer's (load more). */
    private boolean mIsLoadMore;
    /**
     * Set only by loadMoreFinish; while false, no pull up can start.
     */
    private boolean mLoadMoreEnable = true;

    /**
     * Example: a finger move of 170 px moves the content 100 px.
     */
    private float mResistance = 1.7f;
    /**
     * Also used for the slide to the loading position.
     */
    private int mDurationToClose = 200;
    private boolean mPullToRefresh = false;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove = false;

    /**
     * Pixels a finger must move before the frame treats the gesture as a drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Finger y when the pull started; offsets are measured from here so the pull starts at 0
     * instead of jumping by the slop.
     */
    private float mPullStartY;
    /** 1 pulling the header down, -1 pulling the footer up, 0 not pulling. */
    private int mPullDirection;
    /**
     * Set at most once per gesture and cleared on the next down; it leaves the rest of that
     * gesture to the content.
     */
    private boolean mPreventForHorizontal;
    /**
     * Offset applied to all three views, copied into mPtrIndicator on each move.
     */
    private int mCurrentPos;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setHeaderView(View header) {
        mHeaderView = header;
        // Full width, own height; the content is then found as the child that is neither header
        // nor footer.
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void setFooterView(View footer) {
        mFooterView = footer;
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void addPtrUIHandler(PtrUIHandler handler) {
        // Each handler is called once per event, however often it is added.
        if (handler != null && !mPtrUIHandlers.contains(handler)) {
            mPtrUIHandlers.add(handler);
        }
    }

    /**
     * The content is the one child that is neither the header nor the footer.
     */
    private View getContentView() {
        // With several other children, the first in child order is the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) return child;
        }
        return null;
    }

    public void setPtrHandler(PtrDefaultHandler2 ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * The pull moves the content by the finger's distance divided by this.
     */
    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    /**
     * How far, in header heights, the header must be pulled out for a release to refresh.
     */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    /**
     * Time to slide back after a release that does not refresh.
     */
    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /**
     * True refreshes as soon as the pull is far enough; false waits for the release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /**
     * True keeps the header (or footer) shown while loading; false closes it at once.
     */
    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    /**
     * True leaves a gesture that starts sideways to the content, so it never pulls.
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /**
     * Ends loading more, if it runs, and allows a further load only when there is more.
     */
    public void loadMoreFinish(boolean hasMore) {
        mLoadMoreEnable = hasMore;
        // Only a running load more is ended here; during a refresh just the flag changes.
        if (mStatus == PTR_STATUS_LOADING && mIsLoadMore) {
            refreshComplete();
        }
    }

    /**
     * Ends the refresh or the load more that is running and closes the header (or footer); does
     * nothing when nothing is loading.
     */
    public void refreshComplete() {
        // A second call, or a call when nothing is loading, does nothing.
        if (mStatus != PTR_STATUS_LOADING) return;
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // Slides back over one second; reaching 0 in COMPLETE resets the frame to INIT through
        // moveTo.
        animateTo(0, DURATION_TO_CLOSE_HEADER);
    }

    /**
     * Whether the pull or the loading now is the footer's.
     */
    boolean isLoadMore() {
        return mIsLoadMore;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int contentBottom = paddingTop;
        View content = getContentView();
        if (content != null) {
            // The content's layout params must be MarginLayoutParams, as the frame's own
            // LayoutParams are.
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int l = paddingLeft + lp.leftMargin;
            int t = paddingTop + lp.topMargin;
            content.layout(l, t, l + content.getMeasuredWidth(), t + content.getMeasuredHeight());
            contentBottom = content.getBottom() + lp.bottomMargin;
        }
        // The header is laid out just above the frame and the footer just below the content, so
        // both stay clipped out of sight until a pull moves them in.
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // Example: top padding 0 and header height 80 place the header from -80 to 0; a pull
            // of 80 shows it whole.
            mHeaderView.layout(paddingLeft, paddingTop - h, paddingLeft + mHeaderView.getMeasuredWidth(), paddingTop);
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            mFooterView.layout(paddingLeft, contentBottom, paddingLeft + mFooterView.getMeasuredWidth(), contentBottom + h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        // Without content or a handler the frame acts as a plain FrameLayout.
        if (!isEnabled() || content == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A closing header jumps to its end, so a new gesture starts from rest.
                if (mAnimator != null && mAnimator.isStarted()) {
                    mAnimator.end();
                }
                mDownX = e.getX();
                mDownY = e.getY();
                mPullDirection = 0;
                mPreventForHorizontal = false;
                // The content still gets the down so it can scroll or click; returning true keeps
                // the rest of the gesture coming here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0) {
                    // No new pull starts while loading; moves go to the content.
                    if (mStatus == PTR_STATUS_LOADING || mPreventForHorizontal) {
                        return super.dispatchTouchEvent(e);
                    }
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // Sideways wins only past the slop and when the horizontal distance is larger
                    // than the vertical one.
                    if (mDisableWhenHorizontalMove && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mPreventForHorizontal = true;
                        return super.dispatchTouchEvent(e);
                    }
                    // A pull down is tried first; the finger must have moved more than the slop.
                    if (dy > mTouchSlop && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView)) {
                        startPull(1, e);
                    } else if (dy < -mTouchSlop && mLoadMoreEnable
                            && mPtrHandler.checkCanDoLoadMore(this, content, mFooterView)) {
                        startPull(-1, e);
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                }
                // Example: start 300, finger at 470, resistance 1.7, so the offset is 100.
                int pos = (int) ((e.getY() - mPullStartY) / mResistance);
                // Clamps to the pull's own side, so moving back past the start stops at 0 instead
                // of showing the other view.
                moveTo(mPullDirection > 0 ? Math.max(0, pos) : Math.min(0, pos), true);
                // With pull to refresh, loading starts mid-drag once past the threshold; the
                // direction is not 0 then, so startLoading leaves the position to the finger.
                if (mPullToRefresh && mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
                    startLoading();
                }
                // Every move of a pull is kept from the content.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection != 0) {
                    // Cleared before onRelease so startLoading slides to the loading position.
                    mPullDirection = 0;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    /**
     * Takes the gesture from the content: the content gets a cancel and the pull starts at 0.
     */
    private void startPull(int direction, MotionEvent e) {
        mPullDirection = direction;
        mPullStartY = e.getY();
        mIsLoadMore = direction < 0;
        View pulled = mIsLoadMore ? mFooterView : mHeaderView;
        // The threshold and percent are measured against the view being pulled.
        mPtrIndicator.setHeaderHeight(pulled == null ? 0 : pulled.getMeasuredHeight());
        if (getParent() != null) {
            // Keeps ancestor views from taking the gesture during the pull.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A copy of the move turned into a cancel, sent through super so the content drops what it
        // began on the down without this frame handling it again.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void onRelease() {
        // A release past the threshold loads; a shorter pull slides back to 0.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            startLoading();
        } else if (mStatus == PTR_STATUS_LOADING) {
            // Already started while pulling (pull to refresh): settle where loading shows.
            animateTo(getLoadingPos(), mDurationToClose);
        } else {
            animateTo(0, mDurationToClose);
        }
    }

    private int getLoadingPos() {
        // When not keeping the view, loading goes on with the frame back at rest.
        if (!mKeepHeaderWhenRefresh) return 0;
        View pulled = mIsLoadMore ? mFooterView : mHeaderView;
        int h = pulled == null ? 0 : pulled.getMeasuredHeight();
        // The footer is pulled upward, so its position is negative: a footer 60 high gives -60.
        return mIsLoadMore ? -h : h;
    }

    private void startLoading() {
        // Set before the callbacks, so handlers see LOADING and an immediate refreshComplete from
        // the handler is accepted.
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshBegin(this);
        }
        // After a release the direction is 0 and the frame slides; during pull to refresh the
        // finger keeps control.
        if (mPullDirection == 0) {
            animateTo(getLoadingPos(), mDurationToClose);
        }
        // The handler may end loading at once, so it is called last.
        if (mIsLoadMore) {
            mPtrHandler.onLoadMoreBegin(this);
        } else {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void animateTo(int to, int duration) {
        if (mAnimator != null) {
            // The old animation stops before the new one starts, so only one ever drives moveTo.
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mCurrentPos == to) {
            // No slide is needed, but moveTo still runs so the state changes, for example COMPLETE
            // at 0 resets.
            moveTo(to, false);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mCurrentPos, to);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated moves are marked as not under touch, so the classic view keeps its text
                // during the slide.
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    /**
     * Moves the header, content and footer to pos and updates the state: leaving rest prepares,
     * coming back to rest when not loading resets.
     */
    private void moveTo(int pos, boolean isUnderTouch) {
        mCurrentPos = pos;
        View content = getContentView();
        if (content != null) content.setTranslationY(pos);
        if (mHeaderView != null) mHeaderView.setTranslationY(pos);
        if (mFooterView != null) mFooterView.setTranslationY(pos);
        mPtrIndicator.setCurrentPos(pos);

        // Prepare is sent before the position, so handlers see PREPARE on the first move; the
        // reset below comes after the position.
        if (pos != 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : mPtrUIHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
        // LOADING is never reset here, so a loading frame at 0 stays loading until
        // refreshComplete.
        if (pos == 0 && (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : mPtrUIHandlers) {
                handler.onUIReset(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ended, not cancelled, so a closing header still comes to rest and resets.
        if (mAnimator != null && mAnimator.isStarted()) {
            mAnimator.end();
        }
    }
}
