/*
 * Binds each view field of an ask-list row holder by looking up the required id in the source,
 * then casting the found view to the field's declared type. unbind clears the same nine fields.
 * The description string passed with each id names the field, so a missing or mistyped view can be
 * traced back to the field it was meant for.
 */
package com.velsatia.zgxy.ask.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class AskListAdapter$ViewHolder$$ViewBinder<T extends AskListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup comes before its cast and uses the same description string. Through ButterKnife's
   * finder, an absent id or a view of the wrong type ends binding with an error that names that
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_civ_head, "field 'askCivHead'");
    target.askCivHead = finder.castView(view, R.id.ask_civ_head, "field 'askCivHead'");
    view = finder.findRequiredView(source, R.id.ask_tv_name, "field 'askTvName'");
    target.askTvName = finder.castView(view, R.id.ask_tv_name, "field 'askTvName'");
    view = finder.findRequiredView(source, R.id.ask_tv_time, "field 'askTvTime'");
    target.askTvTime = finder.castView(view, R.id.ask_tv_time, "field 'askTvTime'");
    view = finder.findRequiredView(source, R.id.ask_tv_title, "field 'askTvTitle'");
    target.askTvTitle = finder.castView(view, R.id.ask_tv_title, "field 'askTvTitle'");
    view = finder.findRequiredView(source, R.id.ask_tv_reward, "field 'askTvReward'");
    target.askTvReward = finder.castView(view, R.id.ask_tv_reward, "field 'askTvReward'");
    view = finder.findRequiredView(source, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    target.askTvRewardnum = finder.castView(view, R.id.ask_tv_rewardnum, "field 'askTvRewardnum'");
    view = finder.findRequiredView(source, R.id.ask_tv_answer, "field 'askTvAnswer'");
    target.askTvAnswer = finder.castView(view, R.id.ask_tv_answer, "field 'askTvAnswer'");
    view = finder.findRequiredView(source, R.id.ask_tv_answernum, "field 'askTvAnswernum'");
    target.askTvAnswernum = finder.castView(view, R.id.ask_tv_answernum, "field 'askTvAnswernum'");
    view = finder.findRequiredView(source, R.id.ask_tv_state, "field 'askTvState'");
    target.askTvState = finder.castView(view, R.id.ask_tv_state, "field 'askTvState'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.askCivHead = null;
    target.askTvName = null;
    target.askTvTime = null;
    target.askTvTitle = null;
    target.askTvReward = null;
    target.askTvRewardnum = null;
    target.askTvAnswer = null;
    target.askTvAnswernum = null;
    target.askTvState = null;
  }
}
