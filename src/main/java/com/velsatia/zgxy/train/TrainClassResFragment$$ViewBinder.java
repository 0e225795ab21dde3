/*
 * ButterKnife binder that looks up the required R.id.recyclerview view in the source, casts it to
 * RecyclerView and assigns it to the target's recyclerview field; unbind sets that field back to
 * null.
 */
package com.velsatia.zgxy.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class TrainClassResFragment$$ViewBinder<T extends com.velsatia.zgxy.train.TrainClassResFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
  }
}
