/*
 * Fills the notice header holder's three view fields from the inflated header layout and clears
 * them on unbind. ButterKnife.bind in the holder's constructor resolves to this binder, so the
 * field names and ids here must match the @Bind annotations on the holder.
 */
package com.velsatia.zgxy.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GroupDetailActivity$HeaderViewHolder$$ViewBinder<T extends GroupDetailActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the quoted field, if an id is missing from the header
    // layout, and castView checks the view against the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.ll_root_notice, "field 'llRootNotice'");
    target.llRootNotice = (LinearLayout) finder.castView(view, R.id.ll_root_notice, "field 'llRootNotice'");
    view = finder.findRequiredView(source, R.id.tv_date_notice, "field 'tvDateNotice'");
    target.tvDateNotice = (TextView) finder.castView(view, R.id.tv_date_notice, "field 'tvDateNotice'");
    view = finder.findRequiredView(source, R.id.tv_content_notice, "field 'tvContentNotice'");
    target.tvContentNotice = (TextView) finder.castView(view, R.id.tv_content_notice, "field 'tvContentNotice'");
  }

  @Override
  public void unbind(T target) {
    target.llRootNotice = null;
    target.tvDateNotice = null;
    target.tvContentNotice = null;
  }
}
