/*
 * Finds the required rv_image_include and include_edit_desc views in the source and casts them
 * into the target's rvImageInclude and includeEditDesc fields, so binding fails if either id is
 * missing from the layout. unbind sets both fields back to null, and the activity no longer holds
 * the views.
 */
package com.velsatia.zgxy.ask;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AskAnswerActivity$$ViewBinder<T extends AskAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_image_include, "field 'rvImageInclude'");
    target.rvImageInclude = finder.castView(view, R.id.rv_image_include, "field 'rvImageInclude'");
    view = finder.findRequiredView(source, R.id.include_edit_desc, "field 'includeEditDesc'");
    target.includeEditDesc = finder.castView(view, R.id.include_edit_desc, "field 'includeEditDesc'");
  }

  @Override public void unbind(T target) {
    target.rvImageInclude = null;
    target.includeEditDesc = null;
  }
}
