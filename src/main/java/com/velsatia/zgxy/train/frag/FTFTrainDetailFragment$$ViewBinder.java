/*
 * Looks up the required recyclerview id in source and casts it to the fragment's RecyclerView
 * field, then sets that field to null on unbind so the fragment drops the view.
 */
package com.velsatia.zgxy.train.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainDetailFragment$$ViewBinder<T extends FTFTrainDetailFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'loadMoreListView'");
		target.loadMoreListView = finder.castView(view, R.id.recyclerview, "field 'loadMoreListView'");
	}

	@Override public void unbind(T target) {
		target.loadMoreListView = null;
	}
}
