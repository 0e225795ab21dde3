/*
 * Looks up the ListView with id lv_content_examine in the given source and stores it in the
 * fragment's mLvContentExamine field; unbind sets that field back to null so the fragment stops
 * holding the view.
 */
package com.velsatia.zgxy.examine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestAnswerFragment$$ViewBinder<T extends ExamineTestAnswerFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content_examine, "field 'mLvContentExamine'");
    target.mLvContentExamine = finder.castView(view, R.id.lv_content_examine, "field 'mLvContentExamine'");
  }

  @Override public void unbind(T target) {
    target.mLvContentExamine = null;
  }
}
