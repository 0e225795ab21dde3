/*
 * Connects the two views of the TabTagFragment layout to its fields: bind looks up the pager and
 * the tab strip by resource id as required views and casts them to the field types, and unbind
 * sets both fields back to null.
 */
package com.velsatia.zgxy.mine.frag;

import android.view.View;

import com.velsatia.zgxy.R;

public class TabTagFragment$$ViewBinder<T extends com.velsatia.zgxy.mine.frag.TabTagFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_context, "field 'mVpContent'");
        target.mVpContent = finder.castView(view, R.id.vp_context, "field 'mVpContent'");
        view = finder.findRequiredView(source, R.id.pager_tabs, "field 'mTabTag'");
        target.mTabTag = finder.castView(view, R.id.pager_tabs, "field 'mTabTag'");
    }

    @Override public void unbind(T target) {
        target.mVpContent = null;
        target.mTabTag = null;
    }
}
