/*
 * Connects the five item views of the search-type popup to a SearchAllActivity.ViewHolder, and
 * clears them again. bind finds each required id in the inflated popup view passed as source,
 * casts it to TextView and assigns it. unbind nulls the same five fields. The ViewHolder
 * constructor relies on bind having filled all five fields before it sets their text and
 * listeners.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class SearchAllActivity$ViewHolder$$ViewBinder<T extends com.velsatia.zgxy.main.SearchAllActivity.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_popup_course, "field 'tvPopupCourse'");
        target.tvPopupCourse = finder.castView(view, R.id.tv_popup_course, "field 'tvPopupCourse'");
        view = finder.findRequiredView(source, R.id.tv_popup_question, "field 'tvPopupQuestion'");
        target.tvPopupQuestion = finder.castView(view, R.id.tv_popup_question, "field 'tvPopupQuestion'");
        view = finder.findRequiredView(source, R.id.tv_popup_person, "field 'tvPopupPerson'");
        target.tvPopupPerson = finder.castView(view, R.id.tv_popup_person, "field 'tvPopupPerson'");
        view = finder.findRequiredView(source, R.id.tv_popup_train, "field 'tvPopupTrain'");
        target.tvPopupTrain = finder.castView(view, R.id.tv_popup_train, "field 'tvPopupTrain'");
        view = finder.findRequiredView(source, R.id.tv_popup_note, "field 'tvPopupNote'");
        target.tvPopupNote = finder.castView(view, R.id.tv_popup_note, "field 'tvPopupNote'");
    }

    /**
     * Nulls exactly the fields bind set, so the holder no longer keeps the popup's views
     * reachable.
     */
    @Override
    public void unbind(T target) {
        target.tvPopupCourse = null;
        target.tvPopupQuestion = null;
        target.tvPopupPerson = null;
        target.tvPopupTrain = null;
        target.tvPopupNote = null;
    }
}
