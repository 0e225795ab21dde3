/*
 * Every helper is an identity: autoSize leaves the view untouched and both size getters return
 * their argument, so getPercentWidthSize(30) is 30.
 */
package com.velsatia.zgxy.autolayout.utils;

import android.view.View;

/**
 * Size helpers for the screen layouts. The layouts and dimens of this app are written in dp, which
 * Android already scales to the screen, so the design size is the screen size: sizes pass through
 * unchanged and views keep the sizes they were inflated with.
 */
public class AutoUtils {

    /**
     * Fits a freshly inflated view to the screen; with dp layouts it is already fitted.
     */
    public static void autoSize(View view) {
    }

    /**
     * A width-based size on the design, in pixels on this screen.
     */
    public static int getPercentWidthSize(int val) {
        // Callers pass pixel values from getDimension, so the result is already in pixels.
        return val;
    }

    /**
     * A height-based size on the design, in pixels on this screen.
     */
    public static int getPercentHeightSize(int val) {
        return val;
    }
}
