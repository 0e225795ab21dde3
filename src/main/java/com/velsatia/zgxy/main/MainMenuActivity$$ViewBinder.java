/*
 * Binds the main menu's eight view fields to views by id, and clears them in unbind. The fields
 * are three tab buttons, the tab group, the fragment container, the top bar, the search title and
 * the scan icon. Each lookup is required, so a layout lacking any of these ids fails during bind.
 */
package com.velsatia.zgxy.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class MainMenuActivity$$ViewBinder<T extends com.velsatia.zgxy.main.MainMenuActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rb_menu_home, "field 'rbMenuHome'");
    target.rbMenuHome = finder.castView(view, R.id.rb_menu_home, "field 'rbMenuHome'");
    view = (View) finder.findRequiredView(source, R.id.rb_menu_download, "field 'rbMenuDownload'");
    target.rbMenuDownload = finder.castView(view, R.id.rb_menu_download, "field 'rbMenuDownload'");
    view = (View) finder.findRequiredView(source, R.id.rb_menu_mine, "field 'rbMenuMine'");
    target.rbMenuMine = finder.castView(view, R.id.rb_menu_mine, "field 'rbMenuMine'");
    view = (View) finder.findRequiredView(source, R.id.rg_sliding_menu, "field 'rgSlidingMenu'");
    target.rgSlidingMenu = finder.castView(view, R.id.rg_sliding_menu, "field 'rgSlidingMenu'");
    view = (View) finder.findRequiredView(source, R.id.fl_menu_content, "field 'flMenuContent'");
    target.flMenuContent = finder.castView(view, R.id.fl_menu_content, "field 'flMenuContent'");
    // The top bar field is filled from rl_top2, so its id and field name differ; the cast yields
    // the field's declared RelativeLayout type.
    view = (View) finder.findRequiredView(source, R.id.rl_top2, "field 'rlTopBar'");
    target.rlTopBar = finder.castView(view, R.id.rl_top2, "field 'rlTopBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_title, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search_title, "field 'mTvSearch'");
    view = (View) finder.findRequiredView(source, R.id.iv_scan, "field 'mScan'");
    target.mScan = finder.castView(view, R.id.iv_scan, "field 'mScan'");
  }

  @Override
  public void unbind(T target) {
    target.rbMenuHome = null;
    target.rbMenuDownload = null;
    target.rbMenuMine = null;
    target.rgSlidingMenu = null;
    target.flMenuContent = null;
    target.rlTopBar = null;
    target.mTvSearch = null;
    target.mScan = null;
  }
}
