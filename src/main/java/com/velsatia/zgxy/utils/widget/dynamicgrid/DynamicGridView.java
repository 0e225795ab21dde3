/*
 * Drag-to-reorder grid. startEditMode copies the tile into a bitmap drawable and hides the real
 * tile. onTouchEvent then moves that drawable by the finger's travel since ACTION_DOWN, and
 * whenever the finger is over another position, moveDragItem reorders the adapter so that the
 * hidden slot follows. layoutChildren keeps only the tile at mDragPosition hidden across rebinds,
 * and dispatchDraw paints the floating picture on top. The adapter must be a
 * BaseDynamicGridAdapter, because moveDragItem casts to it.
 */
package com.velsatia.zgxy.utils.widget.dynamicgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 可拖动排序的 GridView。
 * startEditMode lifts the tile at a position (usually from a long press): a picture of it follows
 * the finger, and each time the finger is over another tile the adapter moves the item there and
 * the drag listener hears of it. Lifting the finger reports a drop; edit mode lasts until
 * stopEditMode.
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {

        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnDropListener {

        void onActionDrop();
    }

    private OnDragListener mDragListener;
    private OnDropListener mDropListener;

    private boolean mEditMode;
    /**
     * Position the lifted item now has in the adapter.
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * Picture of the lifted tile, drawn over the grid, and where it started.
     */
    private BitmapDrawable mHoverCell;
    private Rect mHoverStartBounds;
    /**
     * Finger position at the last ACTION_DOWN; the picture moves by the finger's travel from this
     * point.
     */
    private int mDownX;
    private int mDownY;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also sets the number of columns to the adapter's.
     */
    public void setAdapter(BaseDynamicGridAdapter adapter) {
        // Set before the adapter is attached, so the grid lays out with this column count from the
        // start.
        setNumColumns(adapter.getColumnCount());
        super.setAdapter(adapter);
    }

    public void setOnDragListener(OnDragListener dragListener) {
        mDragListener = dragListener;
    }

    public void setOnDropListener(OnDropListener dropListener) {
        mDropListener = dropListener;
    }

    /**
     * Lifts the tile at position; it must be on screen.
     */
    public void startEditMode(int position) {
        // Children are only the visible tiles, so the position is made relative to the first
        // visible one: position 7 with 4 tiles above the screen is child 3.
        View cell = getChildAt(position - getFirstVisiblePosition());
        mEditMode = true;
        mDragPosition = position;

        // The copy is drawn before the tile is hidden, so it shows the tile's content.
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        mHoverStartBounds = new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        mHoverCell = new BitmapDrawable(getResources(), bitmap);
        // Starts exactly over the tile, in grid coordinates.
        mHoverCell.setBounds(mHoverStartBounds);
        cell.setVisibility(INVISIBLE);

        // Keeps a scrolling parent from taking the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mDragListener != null) {
            mDragListener.onDragStarted(position);
        }
    }

    /**
     * Drops the lifted tile where it is now and shows every tile again.
     */
    public void stopEditMode() {
        mEditMode = false;
        mDragPosition = INVALID_POSITION;
        // Clearing the picture also stops dispatchDraw from painting it.
        mHoverCell = null;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on every press, even outside edit mode, so a drag started by a long
                // press is measured from where that press began.
                mDownX = x;
                mDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEditMode) {
                    // Starts from the saved bounds each time, so offsets do not add up between
                    // moves: a finger 30 px right of its press puts the picture 30 px right of its
                    // start.
                    Rect bounds = new Rect(mHoverStartBounds);
                    bounds.offset(x - mDownX, y - mDownY);
                    mHoverCell.setBounds(bounds);
                    invalidate();
                    // pointToPosition gives INVALID_POSITION over gaps and past the last tile, and
                    // there the item stays where it is.
                    int target = pointToPosition(x, y);
                    if (target != INVALID_POSITION && target != mDragPosition) {
                        moveDragItem(target);
                    }
                    // Consumed, so GridView neither scrolls nor selects during the drag.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mEditMode) {
                    if (mDropListener != null) {
                        // With a drop listener, ending edit mode is left to that listener; without
                        // one, the drop ends edit mode here.
                        mDropListener.onActionDrop();
                    } else {
                        stopEditMode();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void moveDragItem(int target) {
        int oldPosition = mDragPosition;
        // Updated before the reorder, so the layout that follows hides the tile at the new
        // position.
        mDragPosition = target;
        ((BaseDynamicGridAdapter) getAdapter()).reorderItems(oldPosition, target);
        if (mDragListener != null) {
            mDragListener.onDragPositionsChanged(oldPosition, target);
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Views are reused after a reorder, so only the tile now at the lifted position is hidden.
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mEditMode && first + i == mDragPosition ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHoverCell != null) {
            // Drawn after the tiles, so the picture floats above them.
            mHoverCell.draw(canvas);
        }
    }
}
