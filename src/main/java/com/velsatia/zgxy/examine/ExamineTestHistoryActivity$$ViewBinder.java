/*
 * Looks up four views of the test-history screen by id, stores them in the activity's fields and
 * clears those fields again on unbind. The base list screen's binder runs before the lookups here.
 * Each lookup is required, so a missing id fails while binding and never leaves a null field
 * behind.
 */
package com.velsatia.zgxy.examine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivityWithTopList$$ViewBinder;
import com.velsatia.zgxy.utils.widget.RingProgressBar;

public class ExamineTestHistoryActivity$$ViewBinder<T extends ExamineTestHistoryActivity> extends BaseActivityWithTopList$$ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Binds the views declared by the base list screen before this screen's own four fields
        // are set.
        super.bind(finder, target, source);
        target.tvScoreType = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_score_type, "field 'tvScoreType'"), R.id.tv_score_type, "field 'tvScoreType'");
        target.tvFinalScore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_final_score, "field 'tvFinalScore'"), R.id.tv_final_score, "field 'tvFinalScore'");
        target.tvHintScore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_hint_score, "field 'tvHintScore'"), R.id.tv_hint_score, "field 'tvHintScore'");
        target.pbTestScore = (RingProgressBar) finder.castView((View)finder.findRequiredView(source, R.id.pb_test_score, "field 'pbTestScore'"), R.id.pb_test_score, "field 'pbTestScore'");
    }

    @Override
    public void unbind(T target) {
        // The inherited fields are cleared first and then these four, so the activity keeps no
        // view references after unbind.
        super.unbind(target);
        target.tvScoreType = null;
        target.tvFinalScore = null;
        target.tvHintScore = null;
        target.pbTestScore = null;
    }
}
