/*
 * Binds the share dialog's content container, preview image, title text and edit field after the
 * parent binds the cancel and confirm buttons. Unbind clears these four after the parent clears
 * its two, so no bound view stays referenced.
 */
package com.velsatia.zgxy.base.app;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AppPopupWindow$ShareViewHolder$$ViewBinder<T extends AppPopupWindow.ShareViewHolder> extends AppPopupWindow$DialogViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_share_content, "field 'llShareContent'");
    target.llShareContent = finder.castView(view, R.id.ll_share_content, "field 'llShareContent'");
    view = finder.findRequiredView(source, R.id.iv_share_content_img, "field 'ivShareContentImg'");
    target.ivShareContentImg = finder.castView(view, R.id.iv_share_content_img, "field 'ivShareContentImg'");
    view = finder.findRequiredView(source, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
    target.tvShareContentTitle = finder.castView(view, R.id.tv_share_content_title, "field 'tvShareContentTitle'");
    // The edit field is bound during the base holder's constructor, which lets the share holder's
    // constructor install its input filter on a non-null field. A layout without this id throws
    // before that point.
    view = finder.findRequiredView(source, R.id.et_content_dialog, "field 'etContentDialog'");
    target.etContentDialog = finder.castView(view, R.id.et_content_dialog, "field 'etContentDialog'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.llShareContent = null;
    target.ivShareContentImg = null;
    target.tvShareContentTitle = null;
    target.etContentDialog = null;
  }
}
