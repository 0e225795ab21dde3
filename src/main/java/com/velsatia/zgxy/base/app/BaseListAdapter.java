/*
 * Generic list adapter in which subclasses supply the row layout, the holder creation and the
 * binding of an item to a holder. getView inflates and auto-sizes a row only when no recycled view
 * is passed in, stores its holder as the tag, and then binds the item at that position.
 */
package com.velsatia.zgxy.base.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velsatia.zgxy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器封装
 */

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * A null list leaves this empty ArrayList. Otherwise the caller's list is used directly, so
     * its changes show after notifyDataSetChanged, and getDataList returns that same list.
     */
    protected List<T> mList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public BaseListAdapter(Context context,List<T> list){
        this.context = context;
        if(list != null) mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end returns null instead of throwing.
        if (mList != null && mList.size() > position) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated without a parent; AutoUtils then rescales the row before its holder is
            // stored in the tag.
            convertView = layoutInflater.inflate(getLayout(), null);
            AutoUtils.autoSize(convertView);
            convertView.setTag(getViewHolder(convertView));
        }
        // Binding errors are caught and printed, so a failing row stays on screen with whatever
        // content it already had instead of crashing the list.
        try {
            initializeViews(getItem(position), (ViewHolder) convertView.getTag(),position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    protected abstract int getLayout();

    protected abstract ViewHolder getViewHolder(View v);

    protected abstract void initializeViews(T object, ViewHolder holder , int index);

    public List<T> getDataList(){return mList;}

    public static abstract class ViewHolder{
        protected ViewHolder(){}
    }
}
