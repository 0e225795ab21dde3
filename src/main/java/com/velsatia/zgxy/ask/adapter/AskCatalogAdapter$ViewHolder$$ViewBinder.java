/*
 * Fills the catalog row holder's two fields from its inflated view, and clears them again on
 * unbind. ButterKnife.bind on the holder runs bind, and unbind drops the view references.
 */
package com.velsatia.zgxy.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * Binds the catalog row's name and select icon; both ids must exist in ask_adp_catalog.
 */
public class AskCatalogAdapter$ViewHolder$$ViewBinder<T extends AskCatalogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_catalog_tv_name, "field 'tvCatalogName'");
    // castView checks that the view fits the field's type, TextView here, so a different widget
    // under this id fails when the row is bound.
    target.tvCatalogName = finder.castView(view, R.id.ask_catalog_tv_name, "field 'tvCatalogName'");
    view = finder.findRequiredView(source, R.id.ask_catalog_iv_select, "field 'ivCatalogSelect'");
    target.ivCatalogSelect = finder.castView(view, R.id.ask_catalog_iv_select, "field 'ivCatalogSelect'");
  }

  @Override public void unbind(T target) {
    target.tvCatalogName = null;
    target.ivCatalogSelect = null;
  }
}
