/*
 * Connects the find-people layout to MineFindFriendActivity: bind looks up the content pager and
 * the tab strip by resource id as required views and casts them to the field types, and unbind
 * sets both fields back to null.
 */
package com.velsatia.zgxy.mine.newmine;

import android.view.View;

import com.velsatia.zgxy.R;

public class MineFindFriendActivity$$ViewBinder<T extends com.velsatia.zgxy.mine.newmine.MineFindFriendActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_content_top_train, "field 'mVpContentFind'");
        target.mVpContentFind = finder.castView(view, R.id.vp_content_top_train, "field 'mVpContentFind'");
        view = finder.findRequiredView(source, R.id.tab_pager_top_train, "field 'mTabPagerTrain'");
        target.mTabPagerTrain = finder.castView(view, R.id.tab_pager_top_train, "field 'mTabPagerTrain'");
    }

    @Override public void unbind(T target) {
        target.mVpContentFind = null;
        target.mTabPagerTrain = null;
    }
}
