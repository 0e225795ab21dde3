/*
 * Fills the four view fields of a catalog row holder. bind looks up the circular image, the top
 * and bottom background layouts and the title in the row by id, and casts each to its field type;
 * any missing view stops binding with an error. unbind sets all four fields back to null so the
 * holder no longer refers to the row's views.
 */
package com.velsatia.zgxy.study.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class StudyCatalogAdapter$ViewHolder$$ViewBinder<T extends StudyCatalogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_iv_civ, "field 'studyIvCiv'");
    target.studyIvCiv = finder.castView(view, R.id.study_iv_civ, "field 'studyIvCiv'");
    view = finder.findRequiredView(source, R.id.study_rl_bgtop, "field 'studyRlBgtop'");
    target.studyRlBgtop = finder.castView(view, R.id.study_rl_bgtop, "field 'studyRlBgtop'");
    view = finder.findRequiredView(source, R.id.study_tv_title, "field 'studyTvTitle'");
    target.studyTvTitle = finder.castView(view, R.id.study_tv_title, "field 'studyTvTitle'");
    view = finder.findRequiredView(source, R.id.study_rl_bgbottom, "field 'studyRlBgbottom'");
    target.studyRlBgbottom = finder.castView(view, R.id.study_rl_bgbottom, "field 'studyRlBgbottom'");
  }

  /**
   * Fields are cleared in the same set that bind assigns, so a field added to the holder must be
   * added in both methods.
   */
  @Override public void unbind(T target) {
    target.studyIvCiv = null;
    target.studyRlBgtop = null;
    target.studyTvTitle = null;
    target.studyRlBgbottom = null;
  }
}
