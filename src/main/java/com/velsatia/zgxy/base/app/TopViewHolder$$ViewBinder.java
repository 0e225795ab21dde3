/*
 * Binds TopViewHolder's five top-bar views by id. It uses findOptionalView, so a missing id leaves
 * that field null instead of failing, which lets one holder serve layouts that include only some
 * of these views. The unbind method nulls the same five fields.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class TopViewHolder$$ViewBinder<T extends TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is absent, findOptionalView yields null and castView stores that null unchanged
    // in the field.
    view = (View) finder.findOptionalView(source, R.id.topbar_tv_title, null);
    target.topbarTvTitle = finder.castView(view, R.id.topbar_tv_title, "field 'topbarTvTitle'");
    view = (View) finder.findOptionalView(source, R.id.topbar_tv_left, null);
    target.topbarTvLeft = finder.castView(view, R.id.topbar_tv_left, "field 'topbarTvLeft'");
    view = (View) finder.findOptionalView(source, R.id.topbar_tv_right1, null);
    target.topbarTvRight1 = finder.castView(view, R.id.topbar_tv_right1, "field 'topbarTvRight1'");
    view = (View) finder.findOptionalView(source, R.id.topbar_tv_right2, null);
    target.topbarTvRight2 = finder.castView(view, R.id.topbar_tv_right2, "field 'topbarTvRight2'");
    view = (View) finder.findOptionalView(source, R.id.topbar_rl_title, null);
    target.topbarRlTitle = finder.castView(view, R.id.topbar_rl_title, "field 'topbarRlTitle'");
  }

  /**
   * Clears every reference that bind may have set, whether each one held a view or null.
   */
  @Override public void unbind(T target) {
    target.topbarTvTitle = null;
    target.topbarTvLeft = null;
    target.topbarTvRight1 = null;
    target.topbarTvRight2 = null;
    target.topbarRlTitle = null;
  }
}
