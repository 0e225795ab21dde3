/*
 * Fills a TestTitleViewHolder from the inflated header view: csvTestTitle gets the MerchantWebView
 * that shows the question text, and ivTestStatus gets the ImageView that marks the answer as right
 * or wrong. Both lookups are required, so ButterKnife throws if the layout lacks either id. unbind
 * nulls both fields.
 */
package com.velsatia.zgxy.examine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.MerchantWebView;

public class ExamineTestAnswerFragment$TestTitleViewHolder$$ViewBinder<T extends ExamineTestAnswerFragment.TestTitleViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.csv_test_title, "field 'csvTestTitle'");
    target.csvTestTitle = finder.castView(view, R.id.csv_test_title, "field 'csvTestTitle'");
    view = finder.findRequiredView(source, R.id.iv_test_status, "field 'ivTestStatus'");
    target.ivTestStatus = finder.castView(view, R.id.iv_test_status, "field 'ivTestStatus'");
  }

  @Override public void unbind(T target) {
    target.csvTestTitle = null;
    target.ivTestStatus = null;
  }
}
