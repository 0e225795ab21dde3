/*
 * Binds the four views of the title-bar group menu popup into a GroupListActivity.ViewHolder, and
 * clears them again in unbind.
 */
package com.velsatia.zgxy.group;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GroupListActivity$ViewHolder$$ViewBinder<T extends com.velsatia.zgxy.group.GroupListActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_popup_create, "field 'tvPopupCreate'");
    target.tvPopupCreate = (TextView) finder.castView(view, R.id.tv_popup_create, "field 'tvPopupCreate'");
    view = finder.findRequiredView(source, R.id.tv_popup_discover, "field 'tvPopupDiscover'");
    target.tvPopupDiscover = (TextView) finder.castView(view, R.id.tv_popup_discover, "field 'tvPopupDiscover'");
    view = finder.findRequiredView(source, R.id.v_popup_line, "field 'vPopupLine'");
    // The divider is stored as a plain View, so it needs no cast; the three text entries are cast
    // to TextView and fail if the type does not match.
    target.vPopupLine = view;
    view = finder.findRequiredView(source, R.id.tv_popup_shenpi, "field 'tvPopupShenpi'");
    target.tvPopupShenpi = (TextView) finder.castView(view, R.id.tv_popup_shenpi, "field 'tvPopupShenpi'");
  }

  /**
   * Only the holder's references are released; click listeners already set on the views stay in
   * place.
   */
  @Override public void unbind(T target) {
    target.tvPopupCreate = null;
    target.tvPopupDiscover = null;
    target.vPopupLine = null;
    target.tvPopupShenpi = null;
  }
}
