/*
 * Fills the fifteen view fields of an AskInfoAdapter row holder by looking each one up by id in a
 * row view, and nulls all of them on unbind.
 */
package com.velsatia.zgxy.ask.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;
import com.velsatia.zgxy.utils.widget.NoScrollGridView;

public class AskInfoAdapter$ViewHolder$$ViewBinder<T extends AskInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id fails at once with an error that names the field from
   * the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_view_line, "field 'askViewLine'");
    // askViewLine is declared as a plain View, so it is assigned without castView.
    target.askViewLine = view;
    view = finder.findRequiredView(source, R.id.ask_civ_head, "field 'askCivHead'");
    // castView checks the found view against the field's declared type, here CircleImageView, and
    // fails with the same field description if they differ.
    target.askCivHead = finder.castView(view, R.id.ask_civ_head, "field 'askCivHead'");
    view = finder.findRequiredView(source, R.id.ask_tv_name, "field 'askTvName'");
    target.askTvName = finder.castView(view, R.id.ask_tv_name, "field 'askTvName'");
    view = finder.findRequiredView(source, R.id.ask_tv_time, "field 'askTvTime'");
    target.askTvTime = finder.castView(view, R.id.ask_tv_time, "field 'askTvTime'");
    view = finder.findRequiredView(source, R.id.ask_tv_zannum, "field 'askTvZannum'");
    target.askTvZannum = finder.castView(view, R.id.ask_tv_zannum, "field 'askTvZannum'");
    // The adapter attaches its like click handler to this container rather than to the like icon
    // bound last.
    view = finder.findRequiredView(source, R.id.ask_ll_zan, "field 'askLlZan'");
    target.askLlZan = finder.castView(view, R.id.ask_ll_zan, "field 'askLlZan'");
    view = finder.findRequiredView(source, R.id.ask_iv_best, "field 'askIvBest'");
    target.askIvBest = finder.castView(view, R.id.ask_iv_best, "field 'askIvBest'");
    // The adapter shows this only to the question's asker while the question is unsolved.
    view = finder.findRequiredView(source, R.id.ask_bt_setbest, "field 'askBtSetbest'");
    target.askBtSetbest = finder.castView(view, R.id.ask_bt_setbest, "field 'askBtSetbest'");
    view = finder.findRequiredView(source, R.id.ask_tv_context, "field 'askTvContext'");
    target.askTvContext = finder.castView(view, R.id.ask_tv_context, "field 'askTvContext'");
    // Grid for answer images; the adapter hides it when an answer has none.
    view = finder.findRequiredView(source, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    target.askNsgvImg = finder.castView(view, R.id.ask_nsgv_img, "field 'askNsgvImg'");
    view = finder.findRequiredView(source, R.id.ask_ll_content, "field 'askLlContent'");
    target.askLlContent = finder.castView(view, R.id.ask_ll_content, "field 'askLlContent'");
    view = finder.findRequiredView(source, R.id.ask_tv_zanlist, "field 'askTvZanlist'");
    target.askTvZanlist = finder.castView(view, R.id.ask_tv_zanlist, "field 'askTvZanlist'");
    // Row holding the liker names, shown only when the like list is non-empty.
    view = finder.findRequiredView(source, R.id.ask_ll_zanlist, "field 'askLlZanlist'");
    target.askLlZanlist = finder.castView(view, R.id.ask_ll_zanlist, "field 'askLlZanlist'");
    // Delete icon. The adapter shows it only on the viewer's own answer while the question is
    // unsolved and the answer is not marked best.
    view = finder.findRequiredView(source, R.id.ask_iv_del, "field 'askIvDel'");
    target.askIvDel = finder.castView(view, R.id.ask_iv_del, "field 'askIvDel'");
    view = finder.findRequiredView(source, R.id.ask_iv_zan, "field 'askIvZan'");
    target.askIvZan = finder.castView(view, R.id.ask_iv_zan, "field 'askIvZan'");
  }

  /**
   * Clears every field bound above so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.askViewLine = null;
    target.askCivHead = null;
    target.askTvName = null;
    target.askTvTime = null;
    target.askTvZannum = null;
    target.askLlZan = null;
    target.askIvBest = null;
    target.askBtSetbest = null;
    target.askTvContext = null;
    target.askNsgvImg = null;
    target.askLlContent = null;
    target.askTvZanlist = null;
    target.askLlZanlist = null;
    target.askIvDel = null;
    target.askIvZan = null;
  }
}
