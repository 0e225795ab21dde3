/*
 * Shows test entities as list rows through BaseListAdapter's hooks: the layout id, holder creation
 * and per-item binding. Each row shows the topic and a start–end date range, with "--" for either
 * end when empty. It also has a status label whose text and colour depend on the exam status, and
 * the label is hidden for statuses it doesn't map.
 */
package com.velsatia.zgxy.examine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.examine.ExamineTestEntity;
import com.velsatia.zgxy.utils.util.DateUtil;
import com.velsatia.zgxy.utils.util.StrUtil;

import java.util.List;

/**
 * 考试适配器
 */
public class ExamineTestAdapter extends BaseListAdapter<ExamineTestEntity> {

    public ExamineTestAdapter(Context context, List<ExamineTestEntity> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initializeViews(ExamineTestEntity object, BaseListAdapter.ViewHolder holder, int position) {
        // Safe to cast because getViewHolder always returns this adapter's own ViewHolder.
        ViewHolder vh = (ViewHolder) holder;
        vh.tvExamineName.setText(object.getExamineTopic());

        String startTime = object.getExamineStartTime();
        String shwoText;
        // Start and end are formatted on their own, so a missing start still shows the end time,
        // e.g. "--" paired with a formatted end.
        if (StrUtil.isEmpty(startTime)) {
            shwoText = "--";
        } else {
            shwoText = DateUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm");
        }
        String endTime = object.getExamineEndTime();
        String endText;
        if (StrUtil.isEmpty(endTime)) {
            endText = "--";
        } else {
            endText = DateUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm");
        }

        // The resource takes two placeholders, filled in order with the start text and then the
        // end text.
        String date = context.getString(R.string.train_detail_date, shwoText, endText);
        vh.tvExamineDate.setText(date);
        String state = object.getExamStatus();
        initExamineState(vh.tvExamineState, state);
    }

    /**
     * 设置考试状态
     *
     * @param tvExamineState 状态控件
     * @param state          状态
     */
    private void initExamineState(TextView tvExamineState, String state) {
        // -1 marks "no label". Color.rgb always sets full alpha, e.g. rgb(238, 82, 77) =
        // 0xFFEE524D, so a real colour never equals -1 (0xFFFFFFFF).
        int resId = -1;
        int color = -1;
        //初始化状态
        if (state != null) {
            switch (state) {
                // A not-started exam keeps both sentinels and so hides the label, just like a null
                // or unrecognised status.
                case "NOTSTART":
                    break;
                case "ASSESSING":
                    resId = R.string.examine_state_assessing;
                    color = Color.rgb(238, 82, 77);
                    break;
                // Status "P" gets green, while "ASSESSING" and "F" share the same red.
                case "P":
                    resId = R.string.examine_state_pass;
                    color = Color.rgb(70, 188, 98);
                    break;
                case "F":
                    resId = R.string.examine_state_not_pass;
                    color = Color.rgb(238, 82, 77);
                    break;
            }
        }
        // Hiding uses GONE, so the label also gives up its space in the row layout.
        if (resId == -1 || color == -1) {
            tvExamineState.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because recycled rows may carry the previous
            // item's state.
            tvExamineState.setVisibility(View.VISIBLE);
            tvExamineState.setTextColor(color);
            tvExamineState.setText(resId);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.examine_adp_test;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binder, matching the ids in
     * examine_adp_test.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_examine_name)
        TextView tvExamineName;
        @Bind(R.id.tv_examine_state)
        TextView tvExamineState;
        @Bind(R.id.tv_examine_date)
        TextView tvExamineDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
