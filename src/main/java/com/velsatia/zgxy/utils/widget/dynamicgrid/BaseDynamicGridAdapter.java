/*
 * List adapter that owns the item order; only reorderItems changes it, and DynamicGridView calls
 * that while a tile is dragged. Ids are positions, so an item's id changes when it moves.
 */
package com.velsatia.zgxy.utils.widget.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for DynamicGridView. It keeps its own copy of the items, which the grid reorders while
 * a tile is dragged; subclasses only write getView.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private List<Object> mItems;
    private int mColumnCount;

    /**
     * @param context     not kept here; subclasses hold their own
     * @param items       copied, so the caller's list keeps its order unless the caller moves it
     * @param columnCount columns the grid shows
     */
    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        mItems = new ArrayList<Object>(items);
        mColumnCount = columnCount;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * Takes the item out of originalPosition and puts it back at newPosition, so moving 0 to 2 in
     * [A,B,C] gives [B,C,A].
     */
    public void reorderItems(int originalPosition, int newPosition) {
        // remove shifts the later items down before add, so newPosition is read in the shortened
        // list: moving 2 to 0 in [A,B,C] gives [C,A,B]. Both indexes must be in range, or the list
        // throws.
        mItems.add(newPosition, mItems.remove(originalPosition));
        // Makes the grid rebind its tiles in the new order.
        notifyDataSetChanged();
    }
}
