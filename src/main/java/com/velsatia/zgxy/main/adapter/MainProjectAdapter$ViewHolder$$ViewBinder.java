/*
 * Binds the circular project image and the project name text onto MainProjectAdapter.ViewHolder,
 * and sets both fields back to null in unbind so the holder stops referencing the cell's views.
 */
package com.velsatia.zgxy.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.utils.widget.CircleImageView;

public class MainProjectAdapter$ViewHolder$$ViewBinder<T extends MainProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_project_img, "field 'civProjectImg'");
    target.civProjectImg = (CircleImageView) finder.castView(view, R.id.civ_project_img, "field 'civProjectImg'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = (TextView) finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
  }

  @Override public void unbind(T target) {
    target.civProjectImg = null;
    target.tvProjectName = null;
  }
}
