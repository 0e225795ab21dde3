/*
 * Connects the password screen's three input fields, confirm button and three eye icons to the
 * activity. bind looks up each view by resource id in the given source and casts it into the
 * matching package-private field. unbind sets the same seven fields back to null so the activity
 * stops referring to the views.
 */
package com.velsatia.zgxy.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ModifiedPasswordActivity$$ViewBinder<T extends ModifiedPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the id is not in the
    // layout, so a layout without any one of these seven views stops binding rather than leaving
    // that field null.
    view = finder.findRequiredView(source, R.id.et_input_original, "field 'mEtInputOriginal'");
      target.mEtInputOriginal = finder.castView(view, R.id.et_input_original, "field 'mEtInputOriginal'");
    view = finder.findRequiredView(source, R.id.et_input_new, "field 'mEtInputNew'");
      target.mEtInputNew = finder.castView(view, R.id.et_input_new, "field 'mEtInputNew'");
    view = finder.findRequiredView(source, R.id.et_input_again_new, "field 'mEtInputAgainNew'");
      target.mEtInputAgainNew = finder.castView(view, R.id.et_input_again_new, "field 'mEtInputAgainNew'");
    view = finder.findRequiredView(source, R.id.tv_modified_ok, "field 'mTvModifiedOk'");
      target.mTvModifiedOk = finder.castView(view, R.id.tv_modified_ok, "field 'mTvModifiedOk'");
    view = finder.findRequiredView(source, R.id.iv_input_original, "field 'mIvInputOriginal'");
      target.mIvInputOriginal = finder.castView(view, R.id.iv_input_original, "field 'mIvInputOriginal'");
    view = finder.findRequiredView(source, R.id.iv_input_new, "field 'mIvInputNew'");
      target.mIvInputNew = finder.castView(view, R.id.iv_input_new, "field 'mIvInputNew'");
    view = finder.findRequiredView(source, R.id.iv_input_again_new, "field 'mIvInputAgainNew'");
      target.mIvInputAgainNew = finder.castView(view, R.id.iv_input_again_new, "field 'mIvInputAgainNew'");
  }

  @Override
  public void unbind(T target) {
      // Fields are cleared in the same order bind assigned them; a field added to bind needs a
      // matching line here.
      target.mEtInputOriginal = null;
      target.mEtInputNew = null;
      target.mEtInputAgainNew = null;
      target.mTvModifiedOk = null;
      target.mIvInputOriginal = null;
      target.mIvInputNew = null;
      target.mIvInputAgainNew = null;
  }
}
