/*
 * Links the loadMoreListView field to the recyclerview id in the given source and nulls it on
 * unbind. A missing view makes the lookup throw, and the label names the field.
 */
package com.velsatia.zgxy.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainScheduleFragment$$ViewBinder<T extends FTFTrainScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.recyclerview, "field 'loadMoreListView'");
  }

  @Override public void unbind(T target) {
    target.loadMoreListView = null;
  }
}
