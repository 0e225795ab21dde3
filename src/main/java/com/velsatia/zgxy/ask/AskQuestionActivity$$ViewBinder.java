/*
 * Binds the nine views of AskQuestionActivity through ButterKnife. bind looks up each id in the
 * source and casts the view into the matching field of the target, and unbind clears the same
 * fields. findRequiredView fails with the quoted field description when an id is missing, so every
 * id must exist in the activity's layout. This list has to match the @Bind fields in
 * AskQuestionActivity, so a field added there needs a lookup in bind and a reset in unbind.
 */
package com.velsatia.zgxy.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AskQuestionActivity$$ViewBinder<T extends com.velsatia.zgxy.ask.AskQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_bt_choosetype, "field 'askBtChoosetype'");
    target.askBtChoosetype = finder.castView(view, R.id.ask_bt_choosetype, "field 'askBtChoosetype'");
    view = finder.findRequiredView(source, R.id.ask_bt_chooseuser, "field 'askBtChooseuser'");
    target.askBtChooseuser = finder.castView(view, R.id.ask_bt_chooseuser, "field 'askBtChooseuser'");
    view = finder.findRequiredView(source, R.id.ask_et_gold, "field 'askEtGold'");
    target.askEtGold = finder.castView(view, R.id.ask_et_gold, "field 'askEtGold'");
    view = finder.findRequiredView(source, R.id.ask_tv_count, "field 'askTvCount'");
    target.askTvCount = finder.castView(view, R.id.ask_tv_count, "field 'askTvCount'");
    view = finder.findRequiredView(source, R.id.rv_image_include, "field 'rvImageInclude'");
    target.rvImageInclude = finder.castView(view, R.id.rv_image_include, "field 'rvImageInclude'");
    view = finder.findRequiredView(source, R.id.include_edit_desc, "field 'includeEditDesc'");
    target.includeEditDesc = finder.castView(view, R.id.include_edit_desc, "field 'includeEditDesc'");
    view = finder.findRequiredView(source, R.id.ask_tv_catalogName, "field 'askTvCatalogName'");
    target.askTvCatalogName = finder.castView(view, R.id.ask_tv_catalogName, "field 'askTvCatalogName'");
    view = finder.findRequiredView(source, R.id.ask_tv_who, "field 'askTvWho'");
    target.askTvWho = finder.castView(view, R.id.ask_tv_who, "field 'askTvWho'");
    view = finder.findRequiredView(source, R.id.ask_tv_who_num, "field 'askTvWhoNum'");
    target.askTvWhoNum = finder.castView(view, R.id.ask_tv_who_num, "field 'askTvWhoNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference lets the activity drop its views after unbind. The fields match those
    // set in bind.
    target.askBtChoosetype = null;
    target.askBtChooseuser = null;
    target.askEtGold = null;
    target.askTvCount = null;
    target.rvImageInclude = null;
    target.includeEditDesc = null;
    target.askTvCatalogName = null;
    target.askTvWho = null;
    target.askTvWhoNum = null;
  }
}
