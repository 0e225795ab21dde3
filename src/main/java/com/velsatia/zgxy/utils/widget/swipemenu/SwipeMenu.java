/*
 * Filled by a SwipeMenuCreator and read by SwipeListView, which adds one button per item and sums
 * their widths to get the menu width.
 */
package com.velsatia.zgxy.utils.widget.swipemenu;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的滑动菜单：按加入的顺序从左到右排列的菜单项
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    /**
     * Adds the item with the given background, which replaces one set on the item.
     */
    public void addMenuItem(SwipeMenuItem item, Drawable background) {
        item.setBackground(background);
        mItems.add(item);
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }

    /**
     * Returns the live list, so changes made through it alter the menu.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
