/*
 * Binds the title and content text views of a titled dialog holder after the parent binds the
 * cancel and confirm buttons. Unbind calls the parent first and then clears both fields. Each
 * lookup is required, so a layout without either id makes binding throw.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AppPopupWindow$DialogTitleViewHolder$$ViewBinder<T extends AppPopupWindow.DialogTitleViewHolder> extends AppPopupWindow$DialogViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title_dialog, "field 'tvTitleDialog'");
    target.tvTitleDialog = finder.castView(view, R.id.tv_title_dialog, "field 'tvTitleDialog'");
    view = finder.findRequiredView(source, R.id.tv_content_dialog, "field 'tvContentDialog'");
    target.tvContentDialog = finder.castView(view, R.id.tv_content_dialog, "field 'tvContentDialog'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tvTitleDialog = null;
    target.tvContentDialog = null;
  }
}
