/*
 * Binds the edit field of an edit dialog holder after the parent has bound the shared cancel and
 * confirm buttons. Unbind nulls the field so the holder stops referring to the released layout.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AppPopupWindow$DialogEditViewHolder$$ViewBinder<T extends AppPopupWindow.DialogEditViewHolder> extends AppPopupWindow$DialogViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_content_dialog, "field 'etContentDialog'");
    target.etContentDialog = finder.castView(view, R.id.et_content_dialog, "field 'etContentDialog'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etContentDialog = null;
  }
}
