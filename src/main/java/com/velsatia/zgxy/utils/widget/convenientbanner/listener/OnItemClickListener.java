/*
 * Callback that the banner calls from each page view's click listener.
 */
package com.velsatia.zgxy.utils.widget.convenientbanner.listener;

/**
 * Tap on a banner page; position indexes the data list given to setPages.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
