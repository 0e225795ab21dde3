/*
 * Plain holder for one menu button's look, read by SwipeListView when it builds the button.
 */
package com.velsatia.zgxy.utils.widget.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 滑动菜单中的一项：标题、字号(sp)、颜色、宽度(px)与背景
 */
public class SwipeMenuItem {
    /**
     * Used only to load a background from a resource id.
     */
    private final Context mContext;
    private String title;
    /**
     * 0 leaves the button at its default text size.
     */
    private int titleSize;
    /**
     * The default 0 is a fully transparent ARGB colour, so a title needs a colour set before it
     * shows.
     */
    private int titleColor;
    /**
     * In pixels; left at 0, the button takes no width.
     */
    private int width;
    private Drawable background;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * Package-private. SwipeMenu.addMenuItem uses it to apply the background passed along with the
     * item.
     */
    void setBackground(Drawable background) {
        this.background = background;
    }
}
