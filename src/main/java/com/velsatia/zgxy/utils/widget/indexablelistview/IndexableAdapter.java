/*
 * Section-aware list adapter, fed by IndexableStickyListView with two parallel lists: the items
 * and each item's section title. getView wraps the subclass's title view and item view in one
 * vertical LinearLayout per row and reuses it through the row's tag. isSectionStart decides
 * whether the title part of a row is shown. The sticky list also calls onCreateTitleViewHolder for
 * its pinned title, and reads getTitle and isSectionStart to place it.
 */
package com.velsatia.zgxy.utils.widget.indexablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of IndexableStickyListView. Every list row is one entity; the first row of a section
 * also shows the section title above the item, so no row of the list is a bare title.
 * Subclasses make the title view and the item holder and bind an entity to its holder.
 */
public abstract class IndexableAdapter<T extends IndexEntity> extends BaseAdapter {

    private List<T> mItems = new ArrayList<>();
    /**
     * Section title of each item, in the same order.
     */
    private List<String> mTitles = new ArrayList<>();

    /**
     * The title text view; when it sits inside a larger inflated layout, that whole layout is
     * shown.
     */
    protected abstract TextView onCreateTitleViewHolder(ViewGroup parent);

    protected abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(ViewHolder holder, T entity);

    /**
     * Holds the view of one item.
     */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Both lists are kept as given and must have the same length; bindDatas builds new ones on
     * each call.
     */
    void setDatas(List<T> items, List<String> titles) {
        mItems = items;
        mTitles = titles;
        notifyDataSetChanged();
    }

    String getTitle(int position) {
        return mTitles.get(position);
    }

    boolean isSectionStart(int position) {
        // Sections are runs of equal titles, so adjacent sections with the same title show as one:
        // titles [A,A,B] start sections at 0 and 2.
        return position == 0 || !mTitles.get(position).equals(mTitles.get(position - 1));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder row;
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = onCreateTitleViewHolder(layout);
            // rootOf runs before anything is added to the row, so it stops at the title's own
            // layout rather than at the row or the list.
            row = new RowHolder(title, rootOf(title), onCreateViewHolder(layout));
            layout.addView(row.titleRoot);
            layout.addView(row.holder.itemView);
            // The tag carries the parts, so a recycled row needs no lookups.
            layout.setTag(row);
            convertView = layout;
        } else {
            row = (RowHolder) convertView.getTag();
        }
        if (isSectionStart(position)) {
            row.titleRoot.setVisibility(View.VISIBLE);
            row.title.setText(mTitles.get(position));
        } else {
            // GONE rather than INVISIBLE, so rows inside a section keep no empty title space.
            row.titleRoot.setVisibility(View.GONE);
        }
        onBindViewHolder(row.holder, mItems.get(position));
        return convertView;
    }

    /**
     * The outermost view above view, that is the root of the layout it was inflated in.
     */
    static View rootOf(View view) {
        View root = view;
        // A view with no parent returns itself; the walk stops at the first parent that is not a
        // View, such as a window's root.
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        return root;
    }

    private static class RowHolder {
        final TextView title;
        final View titleRoot;
        final ViewHolder holder;

        RowHolder(TextView title, View titleRoot, ViewHolder holder) {
            this.title = title;
            this.titleRoot = titleRoot;
            this.holder = holder;
        }
    }
}
