/*
 * Fills the thirteen header-view fields of AskInfoActivity.ViewHolder from the inflated header
 * layout and clears them again. The holder's constructor reaches this binder through
 * ButterKnife.bind(this, view), so source is the header view that AskInfoActivity inflates. Each
 * lookup resolves an id to a view, casts it to the field's declared type and assigns it. unbind
 * nulls the same thirteen fields so the holder stops referencing the view tree.
 */
package com.velsatia.zgxy.ask;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class AskInfoActivity$ViewHolder$$ViewBinder<T extends AskInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each pair of lines follows one pattern: findRequiredView fails when the id is absent, and
    // castView fails when the view is not of the field's type. Both errors name the field in the
    // quoted description.
    view = finder.findRequiredView(source, R.id.ask_civ_head, "field 'askCivHead'");
    target.askCivHead = finder.castView(view, R.id.ask_civ_head, "field 'askCivHead'");
    view = finder.findRequiredView(source, R.id.ask_tv_name, "field 'askTvName'");
    target.askTvName = finder.castView(view, R.id.ask_tv_name, "field 'askTvName'");
    view = finder.findRequiredView(source, R.id.ask_tv_time, "field 'askTvTime'");
    target.askTvTime = finder.castView(view, R.id.ask_tv_time, "field 'askTvTime'");
    view = finder.findRequiredView(source, R.id.ask_iv_goldicon, "field 'askIvGoldicon'");
    target.askIvGoldicon = finder.castView(view, R.id.ask_iv_goldicon, "field 'askIvGoldicon'");
    view = finder.findRequiredView(source, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    target.askTvRewardnum = finder.castView(view, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    view = finder.findRequiredView(source, R.id.ask_tv_reward, "field 'askTvReward'");
    target.askTvReward = finder.castView(view, R.id.ask_tv_reward, "field 'askTvReward'");
    view = finder.findRequiredView(source, R.id.ask_tv_context, "field 'askTvContext'");
    target.askTvContext = finder.castView(view, R.id.ask_tv_context, "field 'askTvContext'");
    view = finder.findRequiredView(source, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    target.askNsgvImg = finder.castView(view, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    view = finder.findRequiredView(source, R.id.ask_tv_addtext, "field 'askTvAddtext'");
    target.askTvAddtext = finder.castView(view, R.id.ask_tv_addtext, "field 'askTvAddtext'");
    view = finder.findRequiredView(source, R.id.ask_ll_content, "field 'askLlContent'");
    target.askLlContent = finder.castView(view, R.id.ask_ll_content, "field 'askLlContent'");
    view = finder.findRequiredView(source, R.id.ask_bt_addquestion, "field 'askBtAddquestion'");
    target.askBtAddquestion = finder.castView(view, R.id.ask_bt_addquestion, "field 'askBtAddquestion'");
    view = finder.findRequiredView(source, R.id.ask_rl_addquestion, "field 'askRlAddquestion'");
    target.askRlAddquestion = finder.castView(view, R.id.ask_rl_addquestion, "field 'askRlAddquestion'");
    view = finder.findRequiredView(source, R.id.ask_iv_del, "field 'askIvDel'");
    target.askIvDel = finder.castView(view, R.id.ask_iv_del, "field 'askIvDel'");
  }

  /**
   * Unlike the activity binder there is no parent binder to call, so only these fields are reset.
   */
  @Override
  public void unbind(T target) {

    target.askCivHead = null;
    target.askTvName = null;
    target.askTvTime = null;
    target.askIvGoldicon = null;
    target.askTvRewardnum = null;
    target.askTvReward = null;
    target.askTvContext = null;
    target.askNsgvImg = null;
    target.askTvAddtext = null;
    target.askLlContent = null;
    target.askBtAddquestion = null;
    target.askRlAddquestion = null;
    target.askIvDel = null;
  }
}
