/*
 * Sets a compound drawable on one side of a TextView. The two public forms differ only in the
 * bounds given to the drawable: its own size or a given width and height. Both then pass it to
 * setDrawable. setDrawable picks the side from the gravity and sets the gap to the text.
 */
package com.velsatia.zgxy.utils.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 给 TextView 设置一侧的图片（compound drawable）。
 * gravity 取 Gravity.LEFT(3)、Gravity.TOP(48)、Gravity.RIGHT(5)、Gravity.BOTTOM(80)，其他值按左边处理。
 */
public class DrawableUtil {

    /**
     * 图片按其自身大小显示
     *
     * @param padding 图片与文字的间距（px）
     */
    public static void setControlsDrawable(Context context, TextView view, int resId, int gravity, int padding) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws with the bounds already on the drawable, so they must be set
        // first or nothing shows.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setDrawable(view, drawable, gravity, padding);
    }

    /**
     * 图片按给定的宽高（px）显示
     *
     * @param padding 图片与文字的间距（px）
     */
    public static void setControlsDrawable(Context context, TextView view, int resId, int width, int height,
                                           int gravity, int padding) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Width and height are in pixels and are used as given, with no scaling for density.
        drawable.setBounds(0, 0, width, height);
        setDrawable(view, drawable, gravity, padding);
    }

    private static void setDrawable(TextView view, Drawable drawable, int gravity, int padding) {
        // Each branch sets all four sides, so any drawable already on another side of the view is
        // removed. Values such as Gravity.START are not 3 and fall to the default, so they also go
        // on the left.
        switch (gravity) {
            case Gravity.TOP:
                view.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                view.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                view.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                view.setCompoundDrawables(drawable, null, null, null);
                break;
        }
        // The same padding is used whichever side the drawable is on.
        view.setCompoundDrawablePadding(padding);
    }
}
