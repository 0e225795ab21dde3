/*
 * Connects a TrainScheduleFragment's list field to the RecyclerView in its layout on bind, and
 * clears that field on unbind.
 */
package com.velsatia.zgxy.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class TrainScheduleFragment$$ViewBinder<T extends TrainScheduleFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails with a message naming loadMoreListView if the source has no view with
    // this id.
    target.loadMoreListView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'loadMoreListView'"), R.id.recyclerview, "field 'loadMoreListView'");
  }

  @Override public void unbind(T target) {

    target.loadMoreListView = null;
  }
}
