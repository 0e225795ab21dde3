/*
 * Binds the content text view of a content dialog holder after the parent binder has bound the
 * shared cancel and confirm buttons. If the view is missing or has the wrong type, binding throws
 * an exception that names the field.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AppPopupWindow$DialogContentViewHolder$$ViewBinder<T extends AppPopupWindow.DialogContentViewHolder> extends AppPopupWindow$DialogViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_content_dialog, "field 'tvContentDialog'");
    target.tvContentDialog = finder.castView(view, R.id.tv_content_dialog, "field 'tvContentDialog'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tvContentDialog = null;
  }
}
