/*
 * Looks up the search screen's grid view by id, stores it in the activity field and clears it on
 * unbind; the lookup is required, so a missing view fails while binding.
 */
package com.velsatia.zgxy.examine;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestSearchActivity$$ViewBinder<T extends ExamineTestSearchActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mGvTestSearch = (GridView) finder.castView((View)finder.findRequiredView(source, R.id.gv_test_search, "field 'mGvTestSearch'"), R.id.gv_test_search, "field 'mGvTestSearch'");
    }

    @Override
    public void unbind(T target) {
        target.mGvTestSearch = null;
    }
}
