/*
 * Fills each row of a past exam results list from an ExamineResultHistoryEntity: the submit time
 * formatted to minutes, the final score in two styled spans, and a status label with a jump icon.
 * The score text comes from a string resource formatted around the score, then the score part is
 * styled large and green and the rest small and dark. What the status area shows depends first on
 * whether the exam was submitted and then on the status code; an unknown code hides the label.
 */
package com.velsatia.zgxy.examine.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.examine.ExamineResultHistoryEntity;
import com.velsatia.zgxy.utils.ColorArgbConstants;
import com.velsatia.zgxy.utils.util.DateUtil;

import java.util.List;

/**
 * 以往考试成绩列表
 */
public class ExamineTestHistoryAdapter extends BaseListAdapter<ExamineResultHistoryEntity> {

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.tv_test_date)
        TextView tvTestDate;
        @Bind(R.id.tv_test_final_score)
        TextView tvTestFinalScore;
        @Bind(R.id.tv_test_status)
        TextView tvTestStatus;
        @Bind(R.id.iv_test_jump)
        ImageView ivTestJump;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The text size spans need a Context to resolve their styles, so they are built in the
     * constructor; the color spans need none and are set inline.
     */
    private TextAppearanceSpan mIntScoreSpan;
    private TextAppearanceSpan mStringScoreSpan;

    private ForegroundColorSpan mIntColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_46BC62);
    private ForegroundColorSpan mStringColorSpan = new ForegroundColorSpan(ColorArgbConstants.COLOR_323232);

    public ExamineTestHistoryAdapter(Context context, List<ExamineResultHistoryEntity> list) {
        super(context, list);
        mIntScoreSpan = new TextAppearanceSpan(context, R.style.style_text_size_20sp);
        mStringScoreSpan = new TextAppearanceSpan(context, R.style.style_text_size_14sp);
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(ExamineResultHistoryEntity examine, BaseListAdapter.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // 考试时间
        String testDate = DateUtil.getStringByFormat(examine.getSubmitDate(), "yyyy-MM-dd HH:mm");
        viewHolder.tvTestDate.setText(testDate);

        // 最终分数
        String prefix = Integer.toString((int)examine.getHistoryFinalScore());
        if ("ASSESSING".equals(examine.getHistoryStatus())){
            prefix = "--";
        }
        // examine_final_score
        String postfix = context.getResources().getString(R.string.examine_final_score, prefix);


        // The spans assume the formatted resource begins with the score: with prefix "87",
        // characters 0 to 2 get the 20sp green style and 2 to the end the 14sp dark style; text
        // placed before the placeholder would shift the styled range.
        SpannableString styledText = new SpannableString(postfix);
        styledText.setSpan(mIntScoreSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(mIntColorSpan, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(mStringScoreSpan, prefix.length(), postfix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(mStringColorSpan, prefix.length(), postfix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.tvTestFinalScore.setText(styledText, TextView.BufferType.SPANNABLE);

        // 考试状态
        if (examine.getIsSubmit() == 1) {
            initExamineState(viewHolder.tvTestStatus, viewHolder.ivTestJump, examine.getHistoryStatus());
        } else {
            viewHolder.ivTestJump.setVisibility(View.VISIBLE);
            viewHolder.tvTestStatus.setText(context.getResources().getString(R.string.examine_state_not_submit));
            viewHolder.tvTestStatus.setTextColor(ColorArgbConstants.COLOR_EE524D);
        }

    }

    /**
     * Maps status P, F and ASSESSING to a label and color, hiding the icon only for ASSESSING; -1
     * marks no match, so a null or unknown status hides the label while the icon stays visible.
     */
    private void initExamineState(TextView view, ImageView icon, String status) {
        icon.setVisibility(View.VISIBLE);
        int textId = -1;
        int color = -1;
        if (status != null) {
            switch (status) {
                //合格
                case "P":
                    textId = R.string.examine_state_pass;
                    color = ColorArgbConstants.COLOR_46BC62;
                    break;
                //不合格
                case "F":
                    textId = R.string.examine_state_not_pass;
                    color = ColorArgbConstants.COLOR_EE524D;
                    break;
                case "ASSESSING":
                    textId = R.string.examine_state_assessing;
                    icon.setVisibility(View.GONE);
                    color = ColorArgbConstants.COLOR_EE524D;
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
        return R.layout.examine_adp_test_history;
    }

}
