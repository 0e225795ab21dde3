/*
 * Binds the activity's own views on top of the ones BaseActivityWithTopList$$ViewBinder attaches:
 * bind looks up the answer button and bottom bar by id and stores them in the activity's fields,
 * and unbind calls the parent and then clears those two fields.
 */
package com.velsatia.zgxy.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList$$ViewBinder;

public class AskInfoActivity$$ViewBinder<T extends AskInfoActivity> extends BaseActivityWithTopList$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted field description when the id is missing from
    // source, so a layout without this view fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.ask_bt_answer, "field 'askBtAnswer'");
    target.askBtAnswer = finder.castView(view, R.id.ask_bt_answer, "field 'askBtAnswer'");
    view = finder.findRequiredView(source, R.id.ask_ll_bottom, "field 'askLlBottom'");
    target.askLlBottom = finder.castView(view, R.id.ask_ll_bottom, "field 'askLlBottom'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.askBtAnswer = null;
    target.askLlBottom = null;
  }
}
