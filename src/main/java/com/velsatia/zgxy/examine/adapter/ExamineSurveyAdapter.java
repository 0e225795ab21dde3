/*
 * Shows survey entities as list rows by overriding BaseListAdapter's three hooks: the row layout
 * id, holder construction and per-item binding. Each row shows the survey name and the end date,
 * formatted as year-month-day hour:minute or shown as "--" when empty. It also shows a status
 * label that offers filling in the survey when it has not started, and otherwise reads as
 * submitted.
 */
package com.velsatia.zgxy.examine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.examine.ExamineSurveyEntity;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.List;

/**
 * 考试调查适配器
 */
public class ExamineSurveyAdapter extends BaseListAdapter<ExamineSurveyEntity> {

    public ExamineSurveyAdapter(Context context, List<ExamineSurveyEntity> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(ExamineSurveyEntity object, BaseListAdapter.ViewHolder holder, int position) {
        try {
            // The cast holds because getViewHolder below always builds this subclass.
            ViewHolder vh = (ViewHolder) holder;
            vh.tvSurveyName.setText(object.getQnName());
            String endDate = object.getEndDate();
            String shwoText;
            // An empty or absent end date shows "--" and is never passed to the date formatter.
            if (StrUtil.isEmpty(endDate)) {
                shwoText = "--";
            } else {
                shwoText = DateUtil.getStringByFormat(endDate, "yyyy-MM-dd HH:mm");
            }
            // The resource string takes the formatted date as its placeholder argument.
            String date = context.getString(R.string.examine_survey_date, shwoText);
            vh.tvSurveyDate.setText(date);
            String state = object.getQnStatus();
            // Comparing from the literal side makes a null status fall to the submitted branch
            // rather than throw.
            boolean noStart = "NOTSTART".equals(state);
            if (noStart) {
                vh.tvSurveyStatus.setText(R.string.examine_survey_fill);
            } else {
                vh.tvSurveyStatus.setText(R.string.examine_survey_submit);
            }
            // The label is selected only for not-started surveys, so any selected-state styling in
            // the layout applies to those rows alone.
            vh.tvSurveyStatus.setSelected(noStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.examine_adp_survey;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_survey_name)
        TextView tvSurveyName;
        @Bind(R.id.tv_survey_date)
        TextView tvSurveyDate;
        @Bind(R.id.tv_survey_status)
        TextView tvSurveyStatus;

        /**
         * Binding here fills the three annotated fields through the generated view binder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
