/*
 * Connects NewTabTagFragment's pager and tab-strip fields to views by id. bind finds each required
 * view and casts it to the field type. unbind clears both fields so the fragment no longer refers
 * to the destroyed views.
 */
package com.velsatia.zgxy.mine.newmine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.PagerSlidingTabStrip;

public class NewTabTagFragment$$ViewBinder<T extends NewTabTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
