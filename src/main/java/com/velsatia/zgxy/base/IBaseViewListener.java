/*
 * Declares setup hooks for widgets and data, plus a view click handler.
 */
package com.velsatia.zgxy.base;

import android.view.View;

public interface IBaseViewListener {
        void initWidget();

        void initData();

        void onWidgetClick(View view);


}
