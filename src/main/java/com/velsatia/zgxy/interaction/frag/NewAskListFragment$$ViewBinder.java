/*
 * Binds the menu and question image buttons of the fragment by id, after the superclass has bound
 * its own views, and sets both fields back to null on unbind. findRequiredView puts the quoted
 * field text into its error when an id is absent from the layout.
 */
package com.velsatia.zgxy.interaction.frag;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseFragmentWithListFab$$ViewBinder;

public class NewAskListFragment$$ViewBinder<T extends NewAskListFragment> extends BaseFragmentWithListFab$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_ask_menu, "field 'mImgBtnMenu'");
    target.mImgBtnMenu = finder.castView(view, R.id.imgbtn_ask_menu, "field 'mImgBtnMenu'");
    view = finder.findRequiredView(source, R.id.imgbtn_ask_question, "field 'mImgBtnQuestion'");
    target.mImgBtnQuestion = finder.castView(view, R.id.imgbtn_ask_question, "field 'mImgBtnQuestion'");
  }

  @Override public void unbind(T target) {
    // The base class unbinds first, then this class clears its own two fields.
    super.unbind(target);

    target.mImgBtnMenu = null;
    target.mImgBtnQuestion = null;
  }
}
