/*
 * Binds the two views of a group row to a GroupListAdapter.ViewHolder. bind looks up the avatar
 * and the name views by id in the row and casts each into the holder's field, stopping with an
 * error if either view is absent. unbind clears both fields.
 */
package com.velsatia.zgxy.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class GroupListAdapter$ViewHolder$$ViewBinder<T extends GroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_head_group, "field 'civHeadGroup'");
    target.civHeadGroup = finder.castView(view, R.id.civ_head_group, "field 'civHeadGroup'");
    view = finder.findRequiredView(source, R.id.tv_name_group, "field 'tvNameGroup'");
    target.tvNameGroup = finder.castView(view, R.id.tv_name_group, "field 'tvNameGroup'");
  }

  @Override public void unbind(T target) {
    target.civHeadGroup = null;
    target.tvNameGroup = null;
  }
}
