/*
 * Binds the fragment's RecyclerView field to the required recyclerview view found in source,
 * failing with the field description if that id is missing. unbind sets the field to null again.
 */
package com.velsatia.zgxy.train.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class FTFTrainOfflineCourseFragment$$ViewBinder<T extends FTFTrainOfflineCourseFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerview, "field 'loadMoreListView'");
		target.loadMoreListView = finder.castView(view, R.id.recyclerview, "field 'loadMoreListView'");
	}

	@Override public void unbind(T target) {
		target.loadMoreListView = null;
	}
}
