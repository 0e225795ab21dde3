/*
 * A FrameLayout with no added behaviour. The three constructors pass straight to the FrameLayout
 * ones, for creation in code, XML inflation and a default style attribute.
 */
package com.velsatia.zgxy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout used by the screen layouts; sizes come from the layout as written (see AutoUtils).
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
