/*
 * Binds the notice editor's single EditText by id and nulls it on unbind; the field name and id
 * must stay in step with the @Bind annotation on mEtNoticeGroup.
 */
package com.velsatia.zgxy.group;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GroupEditNoticeActivity$$ViewBinder<T extends GroupEditNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_notice_group, "field 'mEtNoticeGroup'");
    target.mEtNoticeGroup = (EditText) finder.castView(view, R.id.et_notice_group, "field 'mEtNoticeGroup'");
  }

  @Override
  public void unbind(T target) {
    target.mEtNoticeGroup = null;
  }
}
