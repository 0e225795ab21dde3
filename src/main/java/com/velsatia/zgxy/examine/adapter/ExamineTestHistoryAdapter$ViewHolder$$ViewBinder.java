/*
 * Connects the history row holder to its layout: bind looks up the date, final score, status text
 * and jump icon views by id and assigns them to the holder's fields, and unbind nulls the same
 * four fields.
 */
package com.velsatia.zgxy.examine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class ExamineTestHistoryAdapter$ViewHolder$$ViewBinder<T extends ExamineTestHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the id is absent from the
        // row, so the layout must contain all four views.
        view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tvTestDate'");
        target.tvTestDate = finder.castView(view, R.id.tv_test_date, "field 'tvTestDate'");
        view = finder.findRequiredView(source, R.id.tv_test_final_score, "field 'tvTestFinalScore'");
        target.tvTestFinalScore = finder.castView(view, R.id.tv_test_final_score, "field 'tvTestFinalScore'");
        view = finder.findRequiredView(source, R.id.tv_test_status, "field 'tvTestStatus'");
        target.tvTestStatus = finder.castView(view, R.id.tv_test_status, "field 'tvTestStatus'");
        view = finder.findRequiredView(source, R.id.iv_test_jump, "field 'ivTestJump'");
        target.ivTestJump = finder.castView(view, R.id.iv_test_jump, "field 'ivTestJump'");
    }

    @Override public void unbind(T target) {
        target.tvTestDate = null;
        target.tvTestFinalScore = null;
        target.tvTestStatus = null;
        target.ivTestJump = null;
    }
}
