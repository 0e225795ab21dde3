/*
 * Connects the layout's PDF view to the activity's pdfView field. bind finds the view by id,
 * failing at once if it is missing, and casts it; unbind sets the field back to null.
 */
package com.velsatia.zgxy.study;

import android.view.View;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.velsatia.zgxy.R;

public class StudyResPDFActivity$$ViewBinder<T extends StudyResPDFActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfView, "field 'pdfView'");
  }

  @Override public void unbind(T target) {
    target.pdfView = null;
  }
}
