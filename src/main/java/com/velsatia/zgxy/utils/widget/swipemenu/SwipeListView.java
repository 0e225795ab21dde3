/*
 * Turns a ListView into one where dragging a row left reveals a button menu for that row.
 * setAdapter wraps the given adapter in MenuAdapter, which puts each row view inside a SwipeRow
 * whose menu lies just past its right edge; swiping scrolls the row to bring the menu in. The
 * touch methods use the down point and the first clear move to decide whether a gesture drags a
 * row, closes an open menu, or goes to normal list scrolling and clicks. mTouchRow and mOpenRow
 * carry row state between events, and nothing swipes until setSwipeEnable(true) is called.
 */
package com.velsatia.zgxy.utils.widget.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 可左滑出菜单的列表：左滑一行露出由SwipeMenuCreator为该行创建的菜单，点菜单项回调
 * OnMenuItemClickListener。每行被包在一个容器里，内容在左，菜单在右侧屏幕外。
 */
public class SwipeListView extends ListView {
    /**
     * False by default, which hands every touch straight to ListView.
     */
    private boolean mSwipeEnable;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The adapter as given, kept unwrapped so menus and menu taps can look up a row's item by
     * position.
     */
    private ListAdapter mAdapter;

    /**
     * System distance a finger moves before it counts as a drag. Smaller sideways moves never
     * start a swipe.
     */
    private final int mTouchSlop;
    /**
     * Down point of the gesture. mDownX is moved to the point where a swipe begins, so the row
     * does not jump by the slop.
     */
    private float mDownX;
    private float mDownY;
    /** The row under the finger, and the one whose menu is open. */
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;
    /**
     * Row scroll when the swipe began, so dragging an open row continues from its open position.
     */
    private int mStartScroll;
    /**
     * True from the move that starts a swipe until its up or cancel. While it is set, the list's
     * own touch handling is skipped.
     */
    private boolean mSwiping;
    /** The gesture only closed an open menu and goes nowhere else. */
    private boolean mIgnoreGesture;

    /**
     * Called when a menu item is tapped, after its row has already scrolled shut.
     */
    public interface OnMenuItemClickListener {
        /**
         * @param position the row's position in the adapter
         * @param item     the row's item from the adapter
         * @param index    the menu item's index in the menu
         */
        void onMenuItemClick(int position, SwipeMenu menu, Object item, int index);
    }

    /**
     * 列表项点击，与AdapterView的相同；view为该行的内容视图
     */
    public interface OnItemClickListener extends AdapterView.OnItemClickListener {
    }

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Each row the adapter gives is wrapped so a menu can sit beside it.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old rows, and so the open one, go away with the old adapter, so the open row is
        // forgotten. A null adapter is passed on without wrapping.
        mAdapter = adapter;
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * The click listener gets the row's own view, not the wrapper around it.
     */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Rows made by MenuAdapter are SwipeRows, so the listener sees the same view the wrapped
        // adapter returned.
        if (view instanceof SwipeRow) {
            view = ((SwipeRow) view).mContent;
        }
        return super.performItemClick(view, position, id);
    }

    /**
     * Maps a touch point to the visible child under it. Returns null when the point is off every
     * row or the child was not made by MenuAdapter.
     */
    private SwipeRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) return null;
        // Child indexes count from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts with fresh state. The row is found once here and kept for
                // the whole gesture, even if the finger leaves it.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mIgnoreGesture = false;
                mTouchRow = rowAt(ev.getX(), ev.getY());
                // A touch anywhere but on the open menu closes it and does nothing else.
                if (mOpenRow != null && (mTouchRow != mOpenRow
                        || ev.getX() < mOpenRow.getRight() - mOpenRow.getScrollX())) {
                    // The open menu spans from the row's right edge minus its scroll to its right
                    // edge. With a 1080 px row and a 200 px menu open, x of 880 or more reaches
                    // the menu buttons, and anything left of that closes the menu.
                    mOpenRow.scrollTo(0, 0);
                    mOpenRow = null;
                    mIgnoreGesture = true;
                    // Claiming the down sends the rest of the gesture to this list's onTouchEvent,
                    // where mIgnoreGesture swallows it, so no row gets pressed or clicked.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe starting here takes the gesture away from the child row that received
                // the down.
                if (shouldStartSwipe(ev)) {
                    beginSwipe(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Swallows every event of a gesture that only closed a menu, until that gesture ends.
        if (mIgnoreGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mIgnoreGesture = false;
            }
            return true;
        }
        // Also checked here because when no child took the down, later moves come straight to this
        // method and never pass through onInterceptTouchEvent.
        if (!mSwiping && action == MotionEvent.ACTION_MOVE && shouldStartSwipe(ev)) {
            beginSwipe(ev);
        }
        if (!mSwiping) return super.onTouchEvent(ev);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises the scroll. Starting closed, with the down at 800 and the
                // finger now at 700, the scroll is 100 px, which swipeTo keeps between 0 and the
                // menu width.
                mTouchRow.swipeTo(mStartScroll + (int) (mDownX - ev.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                // Past half the menu it opens fully, otherwise it closes.
                if (mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2) {
                    // With a 200 px menu, a scroll of 120 px settles open at 200, while exactly
                    // 100 px closes.
                    mTouchRow.swipeTo(mTouchRow.getMenuWidth());
                    // At most one row is open, since a down on any other row closes the previous
                    // one first.
                    mOpenRow = mTouchRow;
                } else {
                    mTouchRow.swipeTo(0);
                    // A row swiped shut is no longer the open one; closing some other row leaves
                    // mOpenRow alone.
                    if (mOpenRow == mTouchRow) mOpenRow = null;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A mostly sideways move on a row that has a menu (built now for a closed row).
     */
    private boolean shouldStartSwipe(MotionEvent ev) {
        if (mSwiping || mTouchRow == null) return false;
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // The horizontal distance must pass the slop and beat the vertical one. With a slop of 16,
        // a move of 20 left and 10 down starts a swipe, but 20 left and 25 down does not.
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        // A closed row swipes only on a leftward move. A creator that adds nothing keeps the row
        // from swiping, and the creator is asked again on the next move.
        if (mTouchRow != mOpenRow && (dx > 0 || !mTouchRow.buildMenu())) return false;
        return true;
    }

    /**
     * Fixes the start scroll and x so later moves are measured from here, and stops any parent
     * view from taking over the gesture.
     */
    private void beginSwipe(MotionEvent ev) {
        mSwiping = true;
        mStartScroll = mTouchRow.getScrollX();
        mDownX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The list drops its press and scroll so the row only moves sideways.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Sent to ListView's own handler, not to this class's onTouchEvent, which would treat it
        // as the end of the swipe.
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Passes everything to the adapter given, wrapping each row it makes in a SwipeRow.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mWrapped;

        MenuAdapter(ListAdapter wrapped) {
            mWrapped = wrapped;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mWrapped;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView only hands back views this adapter returned, so a convertView is either a
            // SwipeRow or absent.
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            // A row made for another item starts closed, without the old menu.
            if (row == mOpenRow) mOpenRow = null;
            row.scrollTo(0, 0);
            row.clearMenu();
            row.mPosition = position;
            // The inner view is passed back as convertView. getItemViewType is forwarded, so a
            // recycled row's content was made for the same view type, and setContent does nothing
            // when the adapter reuses it.
            row.setContent(mWrapped.getView(position, row.mContent, parent));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mWrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mWrapped.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its notifyDataSetChanged refreshes this list
            // directly.
            mWrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mWrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mWrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mWrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mWrapped.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mWrapped.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mWrapped.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mWrapped.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mWrapped.isEmpty();
        }
    }

    /**
     * One row: the adapter's view filling the width, and the menu laid out just right of it,
     * brought in by scrolling the row.
     */
    private class SwipeRow extends ViewGroup {
        private View mContent;
        private final LinearLayout mMenuView;
        /**
         * Null while the row has no built menu, which makes getMenuWidth zero and keeps swipeTo at
         * 0.
         */
        private SwipeMenu mMenu;
        /**
         * Adapter position of the item shown. It is set on every bind and read when the menu is
         * built and tapped.
         */
        private int mPosition;

        SwipeRow(Context context) {
            super(context);
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mMenuView);
        }

        /**
         * Puts a new content view at index 0, before the menu. It is first detached from any other
         * parent, since a view can have only one.
         */
        void setContent(View content) {
            if (content == mContent) return;
            if (mContent != null) removeView(mContent);
            mContent = content;
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, 0);
        }

        /**
         * Called on every bind, so a recycled row never shows the menu built for its previous
         * item.
         */
        void clearMenu() {
            mMenu = null;
            mMenuView.removeAllViews();
        }

        /**
         * Asks the creator for this row's menu; false when there is no creator or no item.
         */
        boolean buildMenu() {
            clearMenu();
            if (mMenuCreator == null) return false;
            final SwipeMenu menu = new SwipeMenu();
            // The item comes from the unwrapped adapter at this row's current position.
            mMenuCreator.create(menu, mAdapter.getItem(mPosition), mPosition);
            if (menu.getMenuItems().isEmpty()) return false;
            mMenu = menu;
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setText(item.getTitle());
                // A title size of 0 or less keeps the TextView's default size.
                if (item.getTitleSize() > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                view.setTextColor(item.getTitleColor());
                view.setBackground(item.getBackground());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at tap time. It equals the position the menu was built
                        // for, because binding clears the menu.
                        int position = mPosition;
                        // Closed first, so the listener may change the list freely.
                        swipeTo(0);
                        if (mOpenRow == SwipeRow.this) mOpenRow = null;
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, mAdapter.getItem(position), index);
                        }
                    }
                });
                // Each button is as wide as its item's width in pixels and as tall as the row.
                mMenuView.addView(view, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // Needed because the menu's measured width changes with the new items.
            requestLayout();
            return true;
        }

        /**
         * Sum of the item widths, the most the row may scroll; two 180 px items give 360.
         */
        int getMenuWidth() {
            int width = 0;
            if (mMenu != null) {
                for (SwipeMenuItem item : mMenu.getMenuItems()) {
                    width += item.getWidth();
                }
            }
            return width;
        }

        void swipeTo(int x) {
            // Clamps the scroll to between 0 and the menu width, so a rightward drag never shows
            // empty space at the left.
            scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (mContent != null) {
                LayoutParams lp = mContent.getLayoutParams();
                // Width comes from the list. Height is the content's own: its exact height when
                // the layout params give a positive one, otherwise whatever it measures unbounded.
                // The menu is then made exactly as tall as the content.
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
                height = mContent.getMeasuredHeight();
            }
            mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (mContent != null) {
                mContent.layout(0, 0, width, height);
            }
            // The menu starts at the row's right edge, outside its bounds, so it shows only when
            // scrollX is positive.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        }
    }
}
