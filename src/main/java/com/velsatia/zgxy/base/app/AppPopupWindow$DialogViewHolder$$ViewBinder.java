/*
 * Base binder for the dialog holders: bind fills the cancel and confirm text views from the source
 * view, and unbind nulls them. Each subclass binder calls this bind and unbind first, so both ids
 * must exist in every dialog layout bound this way.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AppPopupWindow$DialogViewHolder$$ViewBinder<T extends AppPopupWindow.DialogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
    target.tvCancelDialog = finder.castView(view, R.id.tv_cancel_dialog, "field 'tvCancelDialog'");
    view = finder.findRequiredView(source, R.id.tv_sure_dialog, "field 'tvSureDialog'");
    target.tvSureDialog = finder.castView(view, R.id.tv_sure_dialog, "field 'tvSureDialog'");
  }

  @Override
  public void unbind(T target) {

    target.tvCancelDialog = null;
    target.tvSureDialog = null;
  }
}
