/*
 * Looks up the required view with id main_grid_view in the source, casts it to DynamicGridView and
 * stores it in the activity's mainGridView field; unbind sets that field back to null.
 */
package com.velsatia.zgxy.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.dynamicgrid.DynamicGridView;

public class ProjectManagerActivity$$ViewBinder<T extends com.velsatia.zgxy.main.ProjectManagerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_grid_view, "field 'mainGridView'");
    target.mainGridView = (DynamicGridView) finder.castView(view, R.id.main_grid_view, "field 'mainGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mainGridView = null;
  }
}
