/*
 * Binds the activity's two view fields to the views with the matching ids in the given source, and
 * clears them again on unbind. The finder's required lookup is used for both views, so a layout
 * without either id fails at bind time rather than later.
 */
package com.velsatia.zgxy.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class GroupEditTopicActivity$$ViewBinder<T extends GroupEditTopicActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_image_include, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_image_include, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_content_topic, "field 'mEtContentTopic'");
    target.mEtContentTopic = finder.castView(view, R.id.et_content_topic, "field 'mEtContentTopic'");
  }

  /**
   * Nulling both fields drops the activity's references to the views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEtContentTopic = null;
  }
}
