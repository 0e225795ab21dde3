/*
 * Connects three views from the about-screen layout to MineWithAppActivity's fields, and clears
 * those fields again. bind finds each view by id as a required view and casts it to the field's
 * type. The quoted field names are passed with each lookup.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class MineWithAppActivity$$ViewBinder<T extends com.velsatia.zgxy.mine.MineWithAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error and does not return null, so each field is
    // either set or binding fails.
    view = (View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = (View) finder.findRequiredView(source, R.id.tv_mine_app_copyright, "field 'tvCopyRight'");
    target.tvCopyRight = (TextView) finder.castView(view, R.id.tv_mine_app_copyright, "field 'tvCopyRight'");
    view = (View) finder.findRequiredView(source, R.id.iv_mine_app_download, "field 'ivDownloadImageview'");
    target.ivDownloadImageview = (ImageView) finder.castView(view, R.id.iv_mine_app_download, "field 'ivDownloadImageview'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null releases the target's references to the views.
    target.tvVersion = null;
    target.tvCopyRight = null;
    target.ivDownloadImageview = null;
  }
}
