/*
 * Reports zero rows, so the ListView never asks getItem or getView for anything, and getItemId
 * just echoes the position.
 */
package com.velsatia.zgxy.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 首页列表适配器：首页内容都在列表头部里，列表本身没有行，只为让 ListView 显示头部
 */
public class HomeFragmentAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Never called, since the count is 0.
        return convertView;
    }
}
