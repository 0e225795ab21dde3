/*
 * A RadioGroup with no added behaviour. Both constructors hand straight to RadioGroup, and the
 * two-argument one is used when a layout inflates it.
 */
package com.velsatia.zgxy.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup used by the screen layouts; sizes come from the layout as written (see AutoUtils).
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
