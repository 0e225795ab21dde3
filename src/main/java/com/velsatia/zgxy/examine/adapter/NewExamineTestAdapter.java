/*
 * Fills each row of the online exam list from an ExamineTestEntity with its topic, a start-to-end
 * time range and a colored status label. Each time is formatted to minutes, or shown as "--" when
 * empty, and the two are placed into one string resource. initExamineState turns the status code
 * into a label and color and hides the label when no code matches.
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
 * 在线考试列表适配器
 */
public class NewExamineTestAdapter extends BaseListAdapter<ExamineTestEntity> {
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

    public NewExamineTestAdapter(Context context, List<ExamineTestEntity> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(ExamineTestEntity examineTest, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //考试名称/主题
        viewHolder.tvExamineName.setText(examineTest.getExamineTopic());
        //考试时间

        String startTime, endTime;
        // Each end is checked separately, so an empty start with a set end time gives "--"
        // followed by the formatted end time.
        if (StrUtil.isEmpty(examineTest.getExamineStartTime())) {
            startTime = "--";
        }else{
            startTime = DateUtil.getStringByFormat(examineTest.getExamineStartTime(), "yyyy-MM-dd HH:mm");
        }
        if(StrUtil.isEmpty(examineTest.getExamineEndTime())){
            endTime  = "--";
        }else{
            endTime = DateUtil.getStringByFormat(examineTest.getExamineEndTime(), "yyyy-MM-dd HH:mm");
        }


        String dateText = context.getString(R.string.train_detail_date, startTime, endTime);
        viewHolder.tvExamineDate.setText(dateText);
        //考试状态
        String status = examineTest.getExamStatus();
        initExamineState(viewHolder.tvExamineState, status);
    }


    /**
     * Handles five status codes, two more than the history list: NOTSTART and NOTCOMMIT_TEST add
     * not-answered and not-submitted labels. Color.rgb returns an opaque value such as 0xFF46BC62,
     * never -1 for these inputs, so only a null or unmatched status hides the view.
     */
    private void initExamineState(TextView view, String status) {
        int textId = -1;
        int color = -1;
        if (status != null) {
            switch (status) {
                //合格
                case "P":
                    textId = R.string.examine_state_pass;
                    color = Color.rgb(70, 188, 98);
                    break;
                //不合格
                case "F":
                    textId = R.string.examine_state_not_pass;
                    color = Color.rgb(238, 82, 77);
                    break;
                //NOTSTART未开始
                case "NOTSTART":
                    textId = R.string.examine_state_not_answer;
                    color = Color.rgb(70, 188, 98);
                    break;
                case "ASSESSING":
                    textId = R.string.examine_state_assessing;
                    color = Color.rgb(238, 82, 77);
                    break;
                case "NOTCOMMIT_TEST":
                    textId = R.string.examine_state_not_submit;
                    color = Color.rgb(238, 82, 77);
                    break;
            }
        }
        if ((textId == -1) || (color == -1)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setTextColor(color);
            view.setText(textId);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.newexamine_adp_test;
    }
}
