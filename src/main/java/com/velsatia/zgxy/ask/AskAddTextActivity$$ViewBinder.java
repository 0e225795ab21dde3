/*
 * Finds the required include_edit_desc view in the source and casts it into the target's
 * includeEditDesc field, so binding fails if the layout lacks it; unbind sets the field back to
 * null.
 */
package com.velsatia.zgxy.ask;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AskAddTextActivity$$ViewBinder<T extends AskAddTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_edit_desc, "field 'includeEditDesc'");
    target.includeEditDesc = finder.castView(view, R.id.include_edit_desc, "field 'includeEditDesc'");
  }

  @Override public void unbind(T target) {
    target.includeEditDesc = null;
  }
}
