/*
 * Page contract: the adapter calls createView and then UpdateUI with that page's position and
 * data, each time on a new holder.
 */
package com.velsatia.zgxy.utils.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds the page view once, UpdateUI fills it with the data of its
 * position.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
